package com.telvinor.android.core.tipping.model

import java.math.BigDecimal

/** A tip offered for an order: a percentage of its total and the amount that makes. */
data class TippingOption(val percentage: Int, val amount: BigDecimal)

/** A payment method a tip can be paid with; [value] is what the tip payment sends. */
data class TippingPaymentMethodUiModel(
    val paymentMethodId: String,
    val value: String,
    val text: String,
    val subPaymentMethods: List<TippingSubPaymentMethodUiModel>
)

/** A bank (or other sub-method) of a payment method; [value] is what the tip payment sends. */
data class TippingSubPaymentMethodUiModel(val text: String, val value: String)
