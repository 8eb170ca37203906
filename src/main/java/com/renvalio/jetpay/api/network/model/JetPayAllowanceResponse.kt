/*
 * Serializable body of the allowance call: the amount with its currency and symbol, and whether it
 * is currently available.
 */
package com.renvalio.jetpay.api.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class JetPayAllowanceResponse(
    val allowance: Double,
    val currency: String,
    val currencySymbol: String,
    val isCurrentlyAvailable: Boolean,
)
