/*
 * Holds three optional restaurant images deserialized with kotlinx.serialization; any image absent
 * from the input defaults to null.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RestaurantImagesResponse(
    val thumbnail: ImageResponse? = null,
    val restaurantBanner: ImageResponse? = null,
    val restaurantBannerFallback: ImageResponse? = null,
)
