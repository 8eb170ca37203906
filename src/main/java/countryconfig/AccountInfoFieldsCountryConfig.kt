package countryconfig

import appconfig.CountryCode
import javax.inject.Inject

/** The account-info fields' settings for the country the app runs in. */
class AccountInfoFieldsCountryConfig @Inject constructor(private val countryCode: CountryCode) {
    fun get(): Fields = when (countryCode) {
        CountryCode.GB, CountryCode.IE -> Fields(phoneNumberDigits = 10..12)
        CountryCode.DE, CountryCode.AT -> Fields(phoneNumberDigits = 6..13)
        else -> Fields(phoneNumberDigits = 6..15)
    }

    data class Fields(val phoneNumberDigits: IntRange)
}
