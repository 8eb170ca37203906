/*
 * Holds the settings for a Snowplow tracker: an app id, a platform string, on/off flags for
 * contexts and autotracking, and a log level, all serializable with kotlinx.serialization.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.Serializable

/**
 * Only appId and devicePlatform are required, so decoding input that names just those two leaves
 * every flag false and logLevel OFF.
 */
@Serializable
public data class TrackerConfiguration(
    val appId: String,
    val devicePlatform: String,
    val sessionContext: Boolean = false,
    val applicationContext: Boolean = false,
    val platformContext: Boolean = false,
    val geoLocationContext: Boolean = false,
    val screenContext: Boolean = false,
    val screenViewAutotracking: Boolean = false,
    val lifecycleAutotracking: Boolean = false,
    val installAutotracking: Boolean = false,
    val exceptionAutotracking: Boolean = false,
    val diagnosticAutotracking: Boolean = false,
    val logLevel: LogLevel = LogLevel.OFF,
)
