/*
 * Builds an Instabug instance, but only in debug builds.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.instabug.library.Instabug
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.bootstrapping.Initializer

/** Starts Instabug bug reports in debug builds. */
class InstabugInitializer(private val application: Application, private val config: AppComponentConfig) : Initializer {
    override fun initialize() {
        // isDebug comes from the build config inside AppComponentConfig, so release builds skip
        // this step.
        if (config.buildConfig.isDebug()) Instabug.Builder(application).build()
    }
}
