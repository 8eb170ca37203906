/*
 * Country, language and recurring-payment switch for fetching payment methods.
 */
package com.telvinor.android.domain.payment.repository.parameters

data class PaymentMethodsParameters(
    val countryIso: String,
    val languageCode: String,
    val isRecurringPaymentsEnabled: Boolean,
)
