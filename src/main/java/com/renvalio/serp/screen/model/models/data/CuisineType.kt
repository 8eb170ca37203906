/*
 * Decodes a cuisine entry: Id, Name and SeoName must be present or decoding fails, while
 * IsTopCuisine may be absent.
 */
package com.renvalio.serp.screen.model.models.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CuisineType(
    @SerialName("Id")
    val id: Int,
    @SerialName("Name")
    val name: String,
    @SerialName("SeoName")
    val seoName: String,
    @SerialName("IsTopCuisine")
    val isTopCuisine: Boolean? = null
)
