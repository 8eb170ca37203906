/*
 * Serializable deal item variation with an added price and minimum and maximum choice bounds;
 * every field is required when decoding.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
data class DealItemVariation(
    val id: String,
    val additionPrice: Double,
    val minChoices: Int,
    val maxChoices: Int
)
