/*
 * A product's information: its additives and allergens.
 */
package com.renvalio.menu.productinfo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductInfo(
    val additives: Additives? = null,
    val allergenSets: List<AllergenSet> = emptyList(),
)
