/*
 * Allergen level, decoded from the JSON strings "contains" and "mayContain" through SerialName.
 */
package com.renvalio.menu.productinfo.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AllergenLevel {
    @SerialName("contains")
    CONTAINS,

    @SerialName("mayContain")
    MAY_CONTAIN,
}
