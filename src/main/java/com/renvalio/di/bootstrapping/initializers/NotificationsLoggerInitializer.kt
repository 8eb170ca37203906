/*
 * Logs whether notifications are enabled for the app.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import crashlogging.CrashLogger
import com.renvalio.di.bootstrapping.Initializer

/** Logs whether the user allows notifications. */
class NotificationsLoggerInitializer(private val application: Application, private val crashLogger: CrashLogger) : Initializer {
    override fun initialize() {
        // This captures the setting once at start-up; if the user changes it later, this step does
        // not log the change.
        crashLogger.log("Notifications", "enabled=${NotificationManagerCompat.from(application).areNotificationsEnabled()}")
    }
}
