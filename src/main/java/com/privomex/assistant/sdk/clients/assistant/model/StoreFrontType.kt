/*
 * Store front kinds; SerialName maps each constant to and from its capitalized JSON string.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type of store front.
 */
@Serializable
enum class StoreFrontType {
    @SerialName("Restaurant")
    RESTAURANT,

    @SerialName("Grocery")
    GROCERY,
}
