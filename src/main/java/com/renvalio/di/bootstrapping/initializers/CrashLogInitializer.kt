package com.renvalio.di.bootstrapping.initializers

import crashlogging.CrashLogger
import com.renvalio.di.bootstrapping.Initializer

/** Sends uncaught exceptions to the crash log before the default handler runs. */
class CrashLogInitializer(private val crashLogger: CrashLogger) : Initializer {
    override fun initialize() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            crashLogger.logException(throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }
}
