/*
 * Holds a retailer's id, names and brand name; each property is read from a capitalized JSON key
 * through SerialName.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetailerWithBrandName(
    @SerialName("Id")
    val id: Long,
    @SerialName("Name")
    val name: String,
    @SerialName("UniqueName")
    val uniqueName: String,
    @SerialName("BrandName")
    val brandName: String,
)
