/*
 * The BFF's payment methods for a country, read with Gson: each method with its type, status,
 * icon and sub-payments (such as the banks of iDEAL).
 */
package com.telvinor.android.bff.payment.model

data class PaymentMethodsApiModel(
    val paymentMethods: List<PaymentMethodApiModel>?
)

data class PaymentMethodApiModel(
    val id: String,
    val name: String?,
    val type: String?,
    val status: String?,
    val iconUrl: String?,
    val subPayments: List<SubPaymentApiModel>?
)

data class SubPaymentApiModel(
    val id: String,
    val name: String?
)
