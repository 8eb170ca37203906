/*
 * Serializable named group of menu items; name and items are required, and description defaults to
 * empty.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
data class MenuCategory(
    val name: String,
    val description: String = "",
    val items: List<MenuItem>
)
