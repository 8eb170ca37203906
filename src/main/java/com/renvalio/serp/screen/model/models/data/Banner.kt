/*
 * Holds a banner image URL decoded with kotlinx.serialization, and a missing StandardResolutionUrl
 * key decodes to null.
 */
package com.renvalio.serp.screen.model.models.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Banner(
    @SerialName("StandardResolutionUrl")
    val standardResolutionUrl: String? = null // Banner image
)
