/*
 * An order's status: the steps it went through and the steps still to come.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusInfoResponse(
    val history: List<StatusHistoryItemResponse> = emptyList(),
    val upcoming: List<StatusUpcomingItemResponse> = emptyList(),
)
