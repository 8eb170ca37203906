/*
 * The courier's route, the top-up offer and the consumer review of an order.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class RouteResponse(
    val points: List<RoutePoint> = emptyList(),
) {
    @Serializable
    data class RoutePoint(val latitude: Double, val longitude: Double)
}

@Serializable
data class TopUpResponse(
    val amount: Double,
    val currency: String,
)

@Serializable
data class ConsumerReviewRequestBody(
    val rating: Int,
    val comment: String? = null,
)
