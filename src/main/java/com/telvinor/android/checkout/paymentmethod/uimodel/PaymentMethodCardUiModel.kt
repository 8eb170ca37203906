package com.telvinor.android.checkout.paymentmethod.uimodel

import com.telvinor.android.common.ext.PaymentImage

/** The checkout's payment-method card. */
data class PaymentMethodCardUiModel(
    val title: String,
    val image: PaymentImage,
    val userText: String,
    val costText: String?,
    val isRenderInitialsOnly: Boolean,
    val removePaymentText: String?,
    val infoText: String?,
    val isSavedPaymentMethod: Boolean,
)
