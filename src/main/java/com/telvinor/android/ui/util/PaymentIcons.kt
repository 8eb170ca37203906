package com.telvinor.android.ui.util

import androidx.annotation.DrawableRes
import com.telvinor.android.R

/** The drawable shown for a payment method whose icon is missing: cash ("0") has its own. */
@DrawableRes
fun String.getPaymentMethodFallbackIcon(): Int =
    if (this == "0") R.drawable.ic_payment_method_cash else R.drawable.ic_payment_method_fallback

@JvmName("fallbackIconOf")
@DrawableRes
fun getPaymentMethodFallbackIcon(paymentMethodId: String): Int = paymentMethodId.getPaymentMethodFallbackIcon()
