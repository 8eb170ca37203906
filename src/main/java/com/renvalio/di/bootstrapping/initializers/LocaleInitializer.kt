/*
 * Logs the first locale of the app's resource configuration.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import java.util.Locale
import logging.Logger
import com.renvalio.di.bootstrapping.Initializer

/** Logs the locale the app starts in. */
class LocaleInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        // Falls back to Locale.getDefault() when that first entry is null.
        Logger.log("Locale", "%s", application.resources.configuration.locales[0] ?: Locale.getDefault())
    }
}
