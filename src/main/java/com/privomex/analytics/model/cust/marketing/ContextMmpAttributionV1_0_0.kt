/*
 * Serializable data record of a marketing attribution context, where only provider is required and
 * every other field defaults to null when absent.
 */
package com.privomex.analytics.model.cust.marketing

import kotlinx.serialization.Serializable
import C9.SchemaSource

/**
 * mmpAttribution Schema v1.0.0
 */
@Serializable
data class ContextMmpAttributionV1_0_0(
  val provider: String,
  val channel: String? = null,
  val campaign: String? = null,
  val campaignType: String? = null,
  val url: String? = null,
  val advertisingPartnerName: String? = null,
  val feature: String? = null
) : SchemaSource {
  /**
   * Iglu URI in vendor/name/format/version form, pinning this payload to SchemaVer 1-0-0 of
   * cx_mmpAttribution.
   */
  override val schema: String get() = "iglu:jet.cust.marketing/cx_mmpAttribution/jsonschema/1-0-0"
}
