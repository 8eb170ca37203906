/*
 * Describes one error entry of a network error response, mapping PascalCase JSON keys to a
 * nullable description and error code.
 */
package com.renvalio.network.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkErrorInfo(
    @field:SerializedName("Description")
    @SerialName("Description")
    val description: String?,
    @field:SerializedName("ErrorCode")
    @SerialName("ErrorCode")
    val errorCode: String?,
)
