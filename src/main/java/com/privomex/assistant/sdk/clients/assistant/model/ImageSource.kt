/*
 * Serializable image reference: source is required, and path may be absent or null.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageSource(
    val source: String,
    val path: String? = null
)
