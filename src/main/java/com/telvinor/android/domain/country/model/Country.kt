package com.telvinor.android.domain.country.model

/** A country the app serves: its ISO code and the name of its platform. */
data class Country(val isoCode: String, val platformName: String)
