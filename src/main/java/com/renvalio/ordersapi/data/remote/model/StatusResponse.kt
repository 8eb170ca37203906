package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for an order's status.
 */
@Serializable
data class StatusResponse(
    @SerialName("id") val orderId: String,
    val consumerId: String,
    val isForDelivery: Boolean,
    val restaurantName: String,
    @SerialName("status") val statusInfo: StatusInfoResponse,
    val timestamp: String,
)
