/*
 * Decodes a deal offer, in which OfferType and QualifyingValue are required.
 */
package com.renvalio.serp.screen.model.models.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The exclusive property has no SerialName, so it reads the JSON key exclusive and falls back to
 * false when that key is absent.
 */
@Serializable
internal data class Deal(
    @SerialName("OfferType")
    val offerType: String,
    @SerialName("QualifyingValue")
    val qualifyingValue: Double,
    @SerialName("Description")
    val description: String? = null,
    val exclusive: Boolean = false
)
