/*
 * Models a restriction with a required type, optional display text and integer bounds.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Restriction(
    val displayText: String?,
    val maximumAmount: Int?,
    val minimumAmount: Int?,
    val type: String,
)
