/*
 * The version document of the app: the latest version and the oldest one still supported.
 */
package com.renvalio.versionstatus.api.client.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ApplicationVersion(
    val latestVersion: String,
    val minimumVersion: String,
)
