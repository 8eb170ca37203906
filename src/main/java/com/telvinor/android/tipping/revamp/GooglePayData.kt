package com.telvinor.android.tipping.revamp

import java.math.BigDecimal

/** What the host needs to start a Google Pay payment of a tip. */
data class GooglePayData(
    val countryInternalCode: String,
    val isoCode: String,
    val amount: BigDecimal,
    val currencyCode: String,
    val platformName: String
)
