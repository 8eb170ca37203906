package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import android.os.Vibrator
import com.renvalio.di.bootstrapping.Initializer

/** Warms up the vibrator service that haptic feedback uses. */
class HapticsInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        application.getSystemService(Vibrator::class.java)
    }
}
