package com.renvalio.payments.nativepolling.activity

import androidx.activity.ComponentActivity

/** The base of the native payment polling screens. */
abstract class PaymentsNativePollingBaseActivity : ComponentActivity()
