/*
 * Same nullable name and id fields as 1-0-1, reported under schema 1-0-2.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import C9.SchemaSource

@Serializable
data class ContextGarbageV1_0_2(
    val name: String? = null,
    val id: String? = null,
) : SchemaSource {

    override val schema: String
        get() = "iglu:jet/cx_garbage/jsonschema/1-0-2"
}
