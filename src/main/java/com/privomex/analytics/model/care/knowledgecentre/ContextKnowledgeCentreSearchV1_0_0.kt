/*
 * Serializable analytics context wrapping a single optional text value under its Iglu schema URI.
 */
package com.privomex.analytics.model.care.knowledgecentre

import C9.SchemaSource
import kotlinx.serialization.Serializable

/**
 * The value defaults to null when it is not supplied.
 */
@Serializable
data class ContextKnowledgeCentreSearchV1_0_0(
    val value: String? = null
) : SchemaSource {
    override val schema: String get() = "iglu:jet.care.knowledgecentre/cx_knowledgeCentreSearch/jsonschema/1-0-0"
}
