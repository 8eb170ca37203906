package com.renvalio.di.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import crashlogging.CrashLogger

/** Notes each time the app comes to the foreground. */
class ApplicationForegroundedObserver(private val crashLogger: CrashLogger) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        crashLogger.log("App", "foregrounded")
    }
}
