package com.renvalio.di

import android.app.Application
import android.content.Context
import com.renvalio.di.config.JetBuildConfig
import environment.Environment

/** The environment the app talks to: a debug build's saved choice (preferred_environment), else the build's. */
class PreferredEnvironmentProvider(
    private val application: Application,
    private val buildConfig: JetBuildConfig,
) {
    val preferredEnvironment: Environment
        get() = application.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE)
            .getString("preferred_environment", null)
            ?.takeIf { buildConfig.isDebug }
            ?.let { name -> Environment.entries.firstOrNull { it.name == name } }
            ?: buildConfig.environment
}
