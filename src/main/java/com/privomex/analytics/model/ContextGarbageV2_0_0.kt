/*
 * Schema 2-0-0 replaces name and id with a required garbageId, so decoding without it fails.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import C9.SchemaSource

@Serializable
data class ContextGarbageV2_0_0(
    val garbageId: String,
    val quantity: Double? = null,
) : SchemaSource {

    override val schema: String
        get() = "iglu:jet/cx_garbage/jsonschema/2-0-0"
}
