package com.renvalio.di.config

import appconfig.CountryCode
import formatting.DistanceFormatter

/** The distance formatter for the app's country: miles in the UK, kilometres elsewhere. */
class DistanceFormatterCountryConfig(private val countryCode: CountryCode) {
    fun get(): DistanceFormatter = DistanceFormatter(useMiles = countryCode == CountryCode.GB)
}
