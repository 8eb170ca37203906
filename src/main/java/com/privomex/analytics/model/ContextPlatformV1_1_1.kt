/*
 * Serializable analytics context of the platform the app runs on: language, currency, country,
 * brand, version, product and environment, under its Iglu schema URI.
 */
package com.privomex.analytics.model

import C9.SchemaSource
import kotlinx.serialization.Serializable

@Serializable
data class ContextPlatformV1_1_1(
    val language: String,
    val currency: String,
    val country: Country?,
    val brand: String,
    val version: String,
    val product: String,
    val environment: Environment,
) : SchemaSource {
    override val schema: String get() = "iglu:jet/cx_platform/jsonschema/1-1-1"

    enum class Country { BE, UK, IE, AU, PL, BG, IT, CA, NL, DE, ES, DK, AT, SK, LU, CH }

    enum class Environment { DEV, STAG, PROD }
}
