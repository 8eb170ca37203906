package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One upcoming status entry in the status response.
 */
@Serializable
data class StatusUpcomingItemResponse(
    val sortOrder: Int,
    @SerialName("value") val status: String? = null,
)
