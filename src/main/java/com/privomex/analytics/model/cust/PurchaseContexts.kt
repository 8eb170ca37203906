/*
 * Serializable analytics contexts of a purchase: the order, its payment, the partner and the
 * customer, each under its Iglu schema URI.
 */
package com.privomex.analytics.model.cust

import C9.SchemaSource
import kotlinx.serialization.Serializable

@Serializable
data class ContextOrderV1_0_0(
    val orderId: String,
    val orderValue: Double,
) : SchemaSource {
    override val schema: String get() = "iglu:jet.cust/cx_order/jsonschema/1-0-0"
}

@Serializable
data class ContextPaymentV1_0_0(
    val paymentMethod: String,
) : SchemaSource {
    override val schema: String get() = "iglu:jet.cust/cx_payment/jsonschema/1-0-0"
}

@Serializable
data class ContextPartnerV1_0_0(
    val status: String,
) : SchemaSource {
    override val schema: String get() = "iglu:jet.cust/cx_partner/jsonschema/1-0-0"
}

@Serializable
data class ContextCustomerV1_0_1(
    val status: String,
) : SchemaSource {
    override val schema: String get() = "iglu:jet.cust/cx_customer/jsonschema/1-0-1"
}
