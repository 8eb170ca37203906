/*
 * The restaurant a stamp card belongs to.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.Serializable

@Serializable
internal data class RestaurantInfo(
    val restaurantId: String,
    val restaurantName: String? = null
)
