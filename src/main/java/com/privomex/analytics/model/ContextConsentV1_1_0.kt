/*
 * Serializable analytics context of the consent levels the user has given, under its Iglu schema URI.
 */
package com.privomex.analytics.model

import C9.SchemaSource
import kotlinx.serialization.Serializable

@Serializable
data class ContextConsentV1_1_0(
    val status: List<Status>,
) : SchemaSource {
    override val schema: String get() = "iglu:jet/cx_consent/jsonschema/1-1-0"

    enum class Status { ESSENTIAL, FUNCTIONAL, ANALYTICAL, PERSONALISED, AUTOMATIC }
}
