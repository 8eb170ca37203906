/*
 * Describes one error entry of a network error response, mapping PascalCase JSON keys to a
 * nullable description and error code.
 */
package com.renvalio.network.model

import J8.JsonFieldName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkErrorInfo(
    @field:JsonFieldName("Description")
    @SerialName("Description")
    val description: String?,
    @field:JsonFieldName("ErrorCode")
    @SerialName("ErrorCode")
    val errorCode: String?,
)
