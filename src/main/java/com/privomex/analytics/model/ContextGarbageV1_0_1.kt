/*
 * Holds an optional name and id for the garbage context under schema 1-0-1.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import C9.SchemaSource

@Serializable
data class ContextGarbageV1_0_1(
    val name: String? = null,
    val id: String? = null,
) : SchemaSource {

    /**
     * Getter-only, so kotlinx.serialization leaves the URI out of the payload.
     */
    override val schema: String
        get() = "iglu:jet/cx_garbage/jsonschema/1-0-1"
}
