/*
 * Top-level network error body under PascalCase JSON keys; defaults let kotlinx serialization
 * decode a body lacking keys into empty values.
 */
package com.renvalio.network.model

import J8.JsonFieldName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkResponseError(
    @field:JsonFieldName("FaultId")
    @SerialName("FaultId")
    val faultId: String = "",
    @field:JsonFieldName("TraceId")
    @SerialName("TraceId")
    val traceId: String = "",
    @field:JsonFieldName("Errors")
    @SerialName("Errors")
    val errors: List<NetworkErrorInfo>? = listOf(),
)
