package com.telvinor.android.domain.country.model

/** The country the app runs in: its codes and the platform (brand) name shown to users. */
data class Country(
    val countryInternalCode: String = "",
    val isoCode: String,
    val platformName: String = "",
    val showImpressumInMenuList: Boolean = false,
    val recurringPaymentsEnabled: Boolean = false,
    val customerSupportEmail: String = "",
    val logoUrl: String = "",
)
