/*
 * Payment-method data shapes: methods whose type decides which optional fields the mapper reads,
 * id-and-name sub-methods also used for iDEAL banks, and an error wrapping a throwable.
 */
package com.telvinor.android.data.payment.model

/** A country's payment methods as the payments hub (or the local fallback) gives them. */
data class PaymentMethodsDataModel(val paymentMethods: List<PaymentMethodDataModel>)

/**
 * Only id, name, slug and type lack defaults; isAvailable defaults to true.
 */
data class PaymentMethodDataModel(
    val id: String,
    val name: String,
    val slug: String,
    val type: Type,
    val icon: String? = null,
    val isAvailable: Boolean = true,
    val unavailableReason: String? = null,
    val supportsRecurringPayment: Boolean = false,
    val isAmountSelectionEnabled: Boolean = false,
    val subPaymentMethods: List<SubPaymentMethodDataModel>? = null,
) {
    enum class Type { ONLINE, OFFLINE, VOUCHER, ALLOWANCE }
}

data class SubPaymentMethodDataModel(val id: String, val name: String)

data class IdealBanksDataModel(val banks: List<SubPaymentMethodDataModel>)

data class PaymentMethodsDataError(val cause: Throwable)
