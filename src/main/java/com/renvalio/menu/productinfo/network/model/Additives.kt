/*
 * Serializable additive details for a product; dataSource and validated default to null when
 * absent.
 */
package com.renvalio.menu.productinfo.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Additives(
    val provided: Boolean,
    val dataSource: String? = null,
    val validated: Boolean? = null,
    @SerialName("additiveSets")
    private val _additiveSets: List<AdditiveSet>?,
) {
    /**
     * Exposes the serialized additiveSets list, turning null into an empty list.
     */
    val additiveSets: List<AdditiveSet>
        get() = _additiveSets.orEmpty()
}
