package com.telvinor.android.repositories.recurringpayment.repository

interface RecurringPaymentRepository {
    /** The payment method whose credentials are saved, null when none. */
    suspend fun getSavedRecurringPaymentId(): String?
}
