/*
 * Serializable wrapper whose only JSON field is the servingsDisplay string.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
data class ServingsDisplay(
    val servingsDisplay: String,
)
