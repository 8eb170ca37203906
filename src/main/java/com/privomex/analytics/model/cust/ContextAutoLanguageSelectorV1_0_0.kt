/*
 * Serializable analytics context pairing the current and suggested languages; both are required,
 * so neither can be null.
 */
package com.privomex.analytics.model.cust

import C9.SchemaSource
import kotlinx.serialization.Serializable

@Serializable
data class ContextAutoLanguageSelectorV1_0_0(
    val currentLanguage: String,
    val suggestedLanguage: String
) : SchemaSource {
    override val schema: String get() = "iglu:jet.cust/cx_autoLanguageSelector/jsonschema/1-0-0"
}
