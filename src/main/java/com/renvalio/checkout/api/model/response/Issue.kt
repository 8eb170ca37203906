/*
 * Serializable issue model that is identified by a required code string.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * When any field other than code is missing from the payload, its declared default is used.
 */
@Serializable
internal data class Issue(
    val code: String,
    val additionalSpendRequired: Int = 0,
    val currency: String = "",
    val minimumOrderValue: Int = 0
)
