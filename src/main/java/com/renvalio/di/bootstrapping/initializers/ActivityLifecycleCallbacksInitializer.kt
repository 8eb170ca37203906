/*
 * Registers the AppStateManager for the application's activity lifecycle callbacks.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import appstate.AppStateManager
import com.renvalio.di.bootstrapping.Initializer

/** Lets the AppStateManager follow the app's activities. */
class ActivityLifecycleCallbacksInitializer(private val application: Application, private val appStateManager: AppStateManager) : Initializer {
    override fun initialize() {
        // From here on the manager receives every activity's lifecycle events for the rest of the
        // process.
        application.registerActivityLifecycleCallbacks(appStateManager)
    }
}
