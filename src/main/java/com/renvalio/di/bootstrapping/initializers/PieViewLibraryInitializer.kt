/*
 * Logs the application's package name under the PieView tag.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import logging.Logger
import com.renvalio.di.bootstrapping.Initializer

/** Sets up the chart views' library. */
class PieViewLibraryInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        Logger.log("PieView", "%s", application.packageName)
    }
}
