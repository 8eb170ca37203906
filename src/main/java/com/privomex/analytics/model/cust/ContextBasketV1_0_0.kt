/*
 * Serializable analytics context identifying a basket by its id and total, both required, under
 * its Iglu schema URI.
 */
package com.privomex.analytics.model.cust

import C9.SchemaSource
import kotlinx.serialization.Serializable

@Serializable
data class ContextBasketV1_0_0(
    val id: String,
    val total: Double,
) : SchemaSource {
    override val schema: String get() = "iglu:jet.cust/cx_basket/jsonschema/1-0-0"
}
