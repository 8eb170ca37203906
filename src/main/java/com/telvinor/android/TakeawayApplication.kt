package com.telvinor.android

import android.app.Application
import android.os.Build
import com.renvalio.di.AppInitializer
import com.renvalio.di.config.JetBuildConfig
import dagger.hilt.android.HiltAndroidApp

/** The app: runs start-up (configuration, app graph, bootstrap) before any screen. */
@HiltAndroidApp(Application::class)
class TakeawayApplication : Hilt_TakeawayApplication() {
    override fun onCreate() {
        super.onCreate()
        AppInitializer().initialize(this, AppBuildConfig(this), enableAnalytics = true, isRunningUiTest = Build.FINGERPRINT == "robolectric")
    }
}
