package com.telvinor.android.common.ext

import androidx.annotation.DrawableRes
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.domain.payment.model.PaymentMethod

/** A payment method's image: its icon URL, drawn as [fallbackRes] until (or unless) it loads. */
data class PaymentImage(val url: String?, @DrawableRes val fallbackRes: Int)

fun String?.getPaymentImage(@DrawableRes fallbackRes: Int): PaymentImage = PaymentImage(this?.takeIf { it.isNotBlank() }, fallbackRes)

@JvmName("paymentImageOf")
fun getPaymentImage(icon: String?, @DrawableRes fallbackRes: Int): PaymentImage = icon.getPaymentImage(fallbackRes)

/** The method's name, as translated for the country when a text "name_<iso>" is loaded for its slug. */
fun PaymentMethod.getName(countryIso: String): String =
    TextProviderImpl.getPaymentMethodTexts(slug)["name_${countryIso.lowercase()}"] ?: name
