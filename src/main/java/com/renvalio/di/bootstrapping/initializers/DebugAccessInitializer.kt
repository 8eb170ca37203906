package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.config.AppComponentConfig
import logging.Logger
import com.renvalio.di.bootstrapping.Initializer

/** Notes whether the debug menus are reachable (debug builds only). */
class DebugAccessInitializer(private val config: AppComponentConfig) : Initializer {
    override fun initialize() {
        Logger.log("DebugAccess", "debug=%b", config.buildConfig.isDebug())
    }
}
