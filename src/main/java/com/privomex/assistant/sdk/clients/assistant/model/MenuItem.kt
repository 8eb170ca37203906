/*
 * One item of a menu category: id, name, price and optional description and image.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
data class MenuItem(
    val id: String,
    val name: String,
    val price: Double,
    val description: String = "",
    val image: ImageSource? = null
)
