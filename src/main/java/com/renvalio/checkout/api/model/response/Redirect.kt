/*
 * Models a redirect with a required url and optional target, polling URL and identifier.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent optional keys default to null, and JSON key pollingPageUrl fills pollingUrl.
 */
@Serializable
data class Redirect(
    val url: String,
    val target: String? = null,
    @SerialName("pollingPageUrl") val pollingUrl: String? = null,
    val identifier: String? = null,
)
