/*
 * A restaurant's stamp-card offer, readable without signing in.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.Serializable

@Serializable
internal data class StampCardRestaurantData(
    val restaurantInfo: RestaurantInfo,
    val offerInformation: StampCardOfferInformation
)
