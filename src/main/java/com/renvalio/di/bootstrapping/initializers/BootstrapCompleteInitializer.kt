/*
 * Sets the app state's bootstrap-complete flag and logs that start-up finished.
 */
package com.renvalio.di.bootstrapping.initializers

import appstate.AppStateManager
import logging.Logger
import com.renvalio.di.bootstrapping.Initializer

/** Marks start-up complete. */
class BootstrapCompleteInitializer(private val appStateManager: AppStateManager) : Initializer {
    override fun initialize() {
        // Anything reading isBootstrapComplete sees it unset until this step runs.
        appStateManager.isBootstrapComplete = true
        Logger.log("Bootstrap", "complete")
    }
}
