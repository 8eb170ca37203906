/*
 * Logs the application's cache directory under the Coil tag.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import logging.Logger
import com.renvalio.di.bootstrapping.Initializer

/** Sets up image loading. */
class CoilInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        // The directory is formatted through its toString, which gives its path.
        Logger.log("Coil", "%s", application.cacheDir)
    }
}
