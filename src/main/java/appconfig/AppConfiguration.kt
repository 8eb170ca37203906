package appconfig

import environment.Environment

/** The per-country, per-environment settings: the base URLs of the app's servers. */
data class AppConfiguration(
    val countryCode: CountryCode,
    val environment: Environment,
    val isDebug: Boolean,
    val defaultUrl: String,
    val endpoints: Endpoints,
) {
    /** The app's feedback form in this country. */
    fun usabillaFormId(): String = "app-feedback-${countryCode.name.lowercase()}"

    data class Endpoints(
        val accountsBaseUrl: String,
        val authenticationBaseUrl: String,
        val authorizationBaseUrl: String,
    )
}
