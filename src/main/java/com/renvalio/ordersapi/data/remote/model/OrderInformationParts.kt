/*
 * The parts of OrderInformationResponse and RestaurantImagesResponse: notes, service type, dine-in
 * details and an image.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotesResponse(
    val restaurantNotes: String? = null,
    val deliveryNotes: String? = null,
)

@Serializable
enum class ServiceTypeResponse {
    @SerialName("delivery") DELIVERY,
    @SerialName("collection") COLLECTION,
    @SerialName("dinein") DINE_IN,
}

@Serializable
data class DineInInformationResponse(
    val tableNumber: String? = null,
)

@Serializable
data class ImageResponse(
    val url: String,
)
