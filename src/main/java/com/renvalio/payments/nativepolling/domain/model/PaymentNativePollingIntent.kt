package com.renvalio.payments.nativepolling.domain.model

import payment.PaymentStatus

/** What the polling screen asks its view model to do. */
sealed class PaymentNativePollingIntent {
    object Start : PaymentNativePollingIntent()
    object Back : PaymentNativePollingIntent()

    /** The last payment status the server gave. */
    data class PaymentStatusUiState(val status: PaymentStatus, val paymentId: String?)
}

/** The extras the polling page was started with; any may be missing. */
data class PaymentPollingParams(
    val paymentId: String?,
    val orderId: String?,
    val redirectResult: String?,
    val amazonCheckoutSessionId: String?,
    val amazonAction: String?,
)
