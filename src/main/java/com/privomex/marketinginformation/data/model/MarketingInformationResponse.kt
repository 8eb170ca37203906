/*
 * Serializable payload that reports whether the user is a returning customer.
 */
package com.privomex.marketinginformation.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MarketingInformationResponse(
    val isReturningCustomer: Boolean,
)
