package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry in the status history list.
 */
@Serializable
data class StatusHistoryItemResponse(
    val dueDate: String? = null,
    @SerialName("value") val status: String? = null,
    val confidence: String? = null,
    val reason: String? = null,
    val valueTimestamp: String? = null,
)
