/*
 * Serializable pair naming a chosen modifier by id, with its quantity.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
data class SelectedModifier(
    val modifierId: String,
    val quantity: Int,
)
