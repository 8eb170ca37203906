package com.renvalio.payments.paymentswebview.activity

import androidx.activity.ComponentActivity

/** The base of the payment web view screens. */
abstract class PaymentsBaseActivity : ComponentActivity()
