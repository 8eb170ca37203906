package com.telvinor.android.analytics

import javax.inject.Inject

/** The name analytics events give a payment method, by its id; an id without a name is sent as it is. */
class AnalyticsPaymentMethodMapper @Inject constructor() {
    fun map(paymentMethodId: String): String = NAMES[paymentMethodId] ?: paymentMethodId

    private companion object {
        val NAMES = mapOf("30" to "google pay")
    }
}
