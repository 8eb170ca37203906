package com.telvinor.android.data.payment.datasource.parameters

/** The request for a country's payment methods; also the key they are cached under. */
data class PaymentMethodsDataParameters(
    val countryIso: String,
    val languageCode: String,
    val isRecurringPaymentsEnabled: Boolean,
)
