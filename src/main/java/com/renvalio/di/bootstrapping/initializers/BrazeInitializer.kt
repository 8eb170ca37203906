/*
 * Creates the Braze instance, but only when the start-up config enables analytics.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.braze.Braze
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.bootstrapping.Initializer

/** Starts Braze messaging when analytics are on. */
class BrazeInitializer(private val application: Application, private val config: AppComponentConfig) : Initializer {
    override fun initialize() {
        // The returned instance is not kept; the call is made only for what it sets up.
        if (config.enableAnalytics) Braze.getInstance(application)
    }
}
