/*
 * The orders API's order: its id, restaurant, information and status, and the history page that
 * lists orders with the token of the next page.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderResponse(
    val orderId: String,
    val restaurantName: String = "",
    val restaurantImages: RestaurantImagesResponse? = null,
    val orderInformation: OrderInformationResponse = OrderInformationResponse(),
    val metadata: OrderMetadataResponse? = null,
    val totalPrice: Double = 0.0,
    val rating: Int? = null,
)

@Serializable
internal data class OrderHistoryResponse(
    val orders: List<OrderResponse> = emptyList(),
    val paginationToken: String? = null,
)
