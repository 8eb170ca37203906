/*
 * Top-level network error body under PascalCase JSON keys; defaults let kotlinx serialization
 * decode a body lacking keys into empty values.
 */
package com.renvalio.network.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkResponseError(
    @field:SerializedName("FaultId")
    @SerialName("FaultId")
    val faultId: String = "",
    @field:SerializedName("TraceId")
    @SerialName("TraceId")
    val traceId: String = "",
    @field:SerializedName("Errors")
    @SerialName("Errors")
    val errors: List<NetworkErrorInfo>? = listOf(),
)
