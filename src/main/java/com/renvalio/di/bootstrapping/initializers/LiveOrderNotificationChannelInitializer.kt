/*
 * Registers the high-importance live_order notification channel at start-up.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import com.renvalio.di.bootstrapping.Initializer

/** Creates the notification channel for live order updates. */
class LiveOrderNotificationChannelInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        // Creating a channel whose id already exists does not duplicate it, so this can run on
        // every launch, and the user's importance setting is kept.
        application.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("live_order", "Live order", NotificationManager.IMPORTANCE_HIGH))
    }
}
