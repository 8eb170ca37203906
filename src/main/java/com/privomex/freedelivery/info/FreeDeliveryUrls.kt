package com.privomex.freedelivery.info

import appconfig.AppConfiguration
import appconfig.CountryCode
import locale.AppLocaleManager

/** The free-delivery help page of the app's site, in the app's language. */
fun helpUrl(countryCode: CountryCode, appConfiguration: AppConfiguration, localeManager: AppLocaleManager): String =
    page("help", countryCode, appConfiguration, localeManager)

/** The free-delivery terms and conditions of the app's site, in the app's language. */
fun termsAndConditionsUrl(countryCode: CountryCode, appConfiguration: AppConfiguration, localeManager: AppLocaleManager): String =
    page("terms-and-conditions", countryCode, appConfiguration, localeManager)

/** Where the country's free-delivery partner takes orders. */
fun freeDeliveryUrl(countryCode: CountryCode): String = "https://www.renvalio.com/${countryCode.name.lowercase()}/free-delivery"

private fun page(name: String, countryCode: CountryCode, appConfiguration: AppConfiguration, localeManager: AppLocaleManager) =
    "${appConfiguration.defaultUrl}free-delivery/$name?country=${countryCode.name.lowercase()}&lang=${localeManager.locale.language}"
