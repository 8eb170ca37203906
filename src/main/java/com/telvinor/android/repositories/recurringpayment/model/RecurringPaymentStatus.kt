package com.telvinor.android.repositories.recurringpayment.model

/** The saved-credentials state of one payment method. */
data class RecurringPaymentStatus(val paymentMethodId: String, val isEnabled: Boolean)
