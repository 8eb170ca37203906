/*
 * Serializable deal group with a choice count and its item variations; only name may be left out
 * when decoding.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
data class DealGroup(
    val id: String,
    val numberOfChoices: Int,
    val dealItemVariations: List<DealItemVariation>,
    val name: String = ""
)
