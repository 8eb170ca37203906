/*
 * Logs the package name of the app's installer to the crash logger.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import crashlogging.CrashLogger
import com.renvalio.di.bootstrapping.Initializer

/** Logs which store installed the app. */
class InstallerInfoInitializer(private val application: Application, private val crashLogger: CrashLogger) : Initializer {
    override fun initialize() {
        // When no installer is recorded the name is null, so "unknown" is logged instead.
        crashLogger.log("Installer", application.packageManager.getInstallSourceInfo(application.packageName).installingPackageName ?: "unknown")
    }
}
