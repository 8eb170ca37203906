/*
 * One JSON Patch operation of the basket patch that switches the stamp-card discount.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.Serializable

@Serializable
internal data class StampCardDiscountData(
    val op: String,
    val path: String,
    val value: Boolean
)
