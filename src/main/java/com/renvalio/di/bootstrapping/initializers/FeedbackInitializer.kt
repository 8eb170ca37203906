/*
 * Initialises the Usabilla feedback SDK with the application at start-up.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.usabilla.sdk.ubform.Usabilla
import com.renvalio.di.bootstrapping.Initializer

/** Starts the feedback forms SDK. */
class FeedbackInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        Usabilla.initialize(application)
    }
}
