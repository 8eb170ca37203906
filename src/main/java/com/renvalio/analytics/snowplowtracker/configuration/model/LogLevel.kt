/*
 * How much the Snowplow tracker logs.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

import kotlinx.serialization.Serializable

@Serializable
enum class LogLevel { OFF, ERROR, DEBUG, VERBOSE }
