package com.telvinor.android.domain.country.model

/**
 * The country the app runs for. Only the members the support feature reads so far.
 */
data class Country(
    val isoCode: String,
    val customerSupportEmail: String,
)
