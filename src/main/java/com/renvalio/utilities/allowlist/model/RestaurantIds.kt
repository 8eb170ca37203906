/*
 * Serializable wrapper holding a list of restaurant ID strings.
 */
package com.renvalio.utilities.allowlist.model

import kotlinx.serialization.Serializable

@Serializable
data class RestaurantIds(
    val restaurantIds: List<String>
)
