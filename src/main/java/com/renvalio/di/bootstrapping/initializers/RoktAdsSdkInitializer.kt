/*
 * Initialises the Rokt ads SDK with the application at start-up.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.raltetia.roktsdk.Rokt
import com.renvalio.di.bootstrapping.Initializer

/** Starts the Rokt ads SDK. */
class RoktAdsSdkInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        Rokt.init(application)
    }
}
