package com.telvinor.android

import android.content.Context
import android.content.pm.ApplicationInfo
import appconfig.CountryCode
import com.renvalio.di.config.JetBuildConfig
import environment.Environment

/** This build's JetBuildConfig: debug when the app is debuggable, the UK and production by default. */
class AppBuildConfig(private val context: Context) : JetBuildConfig {
    override fun isDebug(): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun getCountry(): CountryCode = CountryCode.GB

    override fun getEnvironment(): Environment = Environment.PRODUCTION
}
