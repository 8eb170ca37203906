/*
 * Id–value pair that Gson and kotlinx.serialization both read and write under the same JSON keys.
 */
package com.renvalio.helpcentre.api.model.consumerhelp

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Metadata(@SerializedName("id") val id: String, @SerializedName("value") val value: String)
