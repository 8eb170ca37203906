package com.telvinor.android.domain.country.model

data class Country(
    val isoCode: String,
    val recurringPaymentsEnabled: Boolean = false,
)
