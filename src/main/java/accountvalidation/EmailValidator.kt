package accountvalidation

import javax.inject.Inject

/** An email address: something@domain.tld, no spaces. */
class EmailValidator @Inject constructor() {
    fun isValid(email: String): Boolean = EMAIL.matches(email)

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
