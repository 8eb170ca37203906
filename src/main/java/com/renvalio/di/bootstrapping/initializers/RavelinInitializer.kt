package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.ravelin.core.RavelinSDK
import com.renvalio.di.bootstrapping.Initializer

/** Starts Ravelin's device fingerprinting for fraud checks. */
class RavelinInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        RavelinSDK.init(application)
    }
}
