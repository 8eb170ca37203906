/*
 * Serializable allergen entry holding its level, main type and subtypes.
 */
package com.renvalio.menu.productinfo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AllergenSet(
    val level: AllergenLevel,
    val type: String,
    val subTypes: List<String>,
)
