/*
 * Decoded body of the app update call, in which all three version fields are required strings with
 * no defaults.
 */
package com.renvalio.versionstatus.api.client.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AppUpdateResponse(
    val minimumSDKVersion: String,
    val minimumSupportedVersion: String,
    val minimumRecommendedVersion: String
)
