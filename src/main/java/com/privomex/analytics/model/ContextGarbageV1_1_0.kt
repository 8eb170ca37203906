/*
 * Adds an optional quantity beside name and id; defaults let payloads without it decode as null.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import C9.SchemaSource

@Serializable
data class ContextGarbageV1_1_0(
    val name: String? = null,
    val id: String? = null,
    val quantity: Double? = null,
) : SchemaSource {

    override val schema: String
        get() = "iglu:jet/cx_garbage/jsonschema/1-1-0"
}
