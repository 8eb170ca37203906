/*
 * One checkout update operation: op and path choose the change, and value carries its payload,
 * which may be null.
 */
package com.renvalio.checkout.api.model.request

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutUpdateRequestBody(
    val op: String,
    val path: String,
    // Encoded with a dedicated serializer rather than the default polymorphic one.
    @Serializable(with = CheckoutUpdateRequestValueSerializer::class)
    val value: CheckoutUpdateRequestValue?,
)
