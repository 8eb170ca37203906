/*
 * Decodes an ETA in minutes as an optional lower and upper range plus an approximate value, and
 * each absent key becomes null.
 */
package com.renvalio.serp.screen.model.models.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeliveryCollectionEtaMinutes(
    @SerialName("RangeLower")
    val rangeLower: Int? = null,
    @SerialName("RangeUpper")
    val rangeUpper: Int? = null,
    @SerialName("Approximate")
    val approximate: Int? = null
)
