package com.telvinor.android.repositories.tipping.model

import java.math.BigDecimal

/** A payment method the tipping server takes, with its banks if it has any. */
data class TippingPaymentMethod(
    val id: String,
    val name: String,
    val value: String,
    val subPaymentMethods: List<SubPaymentMethod>?
) {
    data class SubPaymentMethod(val name: String, val value: String)
}

/** A tip to place: the amount, how it is paid and where the payment page sends the user back to. */
data class TipPaymentRequest(
    val orderReference: String?,
    val tipAmount: BigDecimal,
    val returnUrl: String,
    val paymentMethod: String,
    val bankId: String?,
    val googlePayData: String?
)

/** The placed tip: its invoice and, when the user has to pay on a page, that page's URL. */
data class TipPaymentResponse(val invoiceKey: String?, val paymentUrl: String?)
