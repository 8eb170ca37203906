package appconfig

/** Where this build is published, which decides the default country. */
sealed class PublishingPlatform {
    sealed class Variant : PublishingPlatform() {
        object Default : Variant()
        data class Country(val countryCode: CountryCode) : Variant()
    }
}
