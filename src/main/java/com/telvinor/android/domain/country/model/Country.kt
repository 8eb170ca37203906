package com.telvinor.android.domain.country.model

<<<<<<< HEAD
/** The country the app runs in: its codes and the platform (brand) name shown to users. */
data class Country(
    val countryInternalCode: String = "",
    val isoCode: String,
    val platformName: String = "",
    val showImpressumInMenuList: Boolean = false,
    val recurringPaymentsEnabled: Boolean = false,
    val customerSupportEmail: String = "",
=======
/**
 * The country the app runs for. Only the members the support feature reads so far.
 */
data class Country(
    val isoCode: String,
    val customerSupportEmail: String,
>>>>>>> support
)
