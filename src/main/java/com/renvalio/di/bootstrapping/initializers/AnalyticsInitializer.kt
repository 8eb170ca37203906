/*
 * Applies the analytics switch from the start-up config to Firebase Analytics.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.bootstrapping.Initializer

/** Turns analytics collection on or off as the start-up asked. */
class AnalyticsInitializer(private val application: Application, private val config: AppComponentConfig) : Initializer {
    override fun initialize() {
        // enableAnalytics defaults to false in AppComponentConfig, so collection is turned off
        // unless start-up passes true.
        FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(config.enableAnalytics)
    }
}
