/*
 * Serializable analytics context holding optional review scores and an arrival value, published
 * under one Iglu schema URI.
 */
package com.privomex.analytics.model.care.helpcentre

import C9.SchemaSource
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any subset can be sent.
 */
@Serializable
data class ContextReviewV1_0_0(
    val qualityValue: Double? = null,
    val deliveryValue: Double? = null,
    val orderTimeArrivalValue: String? = null
) : SchemaSource {
    override val schema: String get() = "iglu:jet.care.helpcentre/cx_review/jsonschema/1-0-0"
}
