/*
 * Review summary and labels; their defaults let either key be absent when decoding.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
data class ReviewsInfo(
    val summary: String? = null,
    val labels: List<String> = emptyList(),
)
