package com.renvalio.payments.paymentproviders.view.composable.paymentproviders

import android.content.Context

/** Set-up before the providers screen: none of its providers needs an SDK here (Google Pay's client comes from AppModule). */
object PaymentProvidersComposeSetup {
    fun initialize(context: Context) = Unit
}
