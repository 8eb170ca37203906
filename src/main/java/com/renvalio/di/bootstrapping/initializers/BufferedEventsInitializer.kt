/*
 * Logs whether the app is in the foreground at this point of start-up.
 */
package com.renvalio.di.bootstrapping.initializers

import appstate.AppStateManager
import logging.Logger
import com.renvalio.di.bootstrapping.Initializer

/** Releases analytics events held until start-up. */
class BufferedEventsInitializer(private val appStateManager: AppStateManager) : Initializer {
    override fun initialize() {
        // The value is read from the AppStateManager at the moment this step runs.
        Logger.log("BufferedEvents", "foreground=%b", appStateManager.isInForeground)
    }
}
