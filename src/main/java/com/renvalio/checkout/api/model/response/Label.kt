/*
 * Serializable response model holding a single required, non-null text string.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Label(
    val text: String
)
