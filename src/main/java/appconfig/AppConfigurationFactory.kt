/*
 * Builds one AppConfiguration from a host template picked by environment. The template's
 * placeholder is filled with a service name for each base URL, and the country code fills it for
 * defaultUrl.
 */
package appconfig

import environment.Environment

/**
 * Builds the AppConfiguration for a country and environment. The system property
 * standin.server.url, when set, points every base URL at that server.
 */
class AppConfigurationFactory {
    fun create(isDebug: Boolean, countryCode: CountryCode, environment: Environment): AppConfiguration {
        val host = when (environment) {
            Environment.PRODUCTION -> "https://%s.renvalio.com/"
            Environment.STAGING -> "https://%s.staging.renvalio.com/"
            Environment.DEV -> "https://%s.dev.renvalio.com/"
        }
        val standIn = System.getProperty("standin.server.url")
        // When the standin.server.url property is set, all four URLs are that same value.
        // Otherwise, for example, GB fills the template with "gb" for defaultUrl and with
        // "accounts" for accountsBaseUrl.
        fun url(service: String) = standIn ?: host.format(service)
        return AppConfiguration(
            countryCode = countryCode,
            environment = environment,
            isDebug = isDebug,
            defaultUrl = url(countryCode.name.lowercase()),
            endpoints = AppConfiguration.Endpoints(
                accountsBaseUrl = url("accounts"),
                authenticationBaseUrl = url("auth"),
                authorizationBaseUrl = url("authorize"),
            ),
        )
    }
}
