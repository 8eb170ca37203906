package accountvalidation

import javax.inject.Inject

/** A phone number: an optional leading +, then digits and spaces, with a digit count in [digits]. */
class PhoneNumberValidator @Inject constructor() {
    fun isValid(phoneNumber: String, digits: IntRange): Boolean =
        PHONE.matches(phoneNumber) && phoneNumber.count(Char::isDigit) in digits

    private companion object {
        val PHONE = Regex("\\+?[0-9 ]+")
    }
}
