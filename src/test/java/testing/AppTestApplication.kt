package testing

import android.app.Application
import com.renvalio.di.AppInitializer
import com.telvinor.android.AppBuildConfig
import dagger.hilt.android.testing.CustomTestApplication

/** Starts as the app's Application does (AppInitializer: configuration, the app graph, the bootstrap), for the test applications that stand in for it. */
open class AppStartingApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppInitializer().initialize(this, AppBuildConfig(this), enableAnalytics = true, isRunningUiTest = false)
    }
}

/** The Hilt tests' Application (AppTestApplication_Application), started as the app starts. */
@CustomTestApplication(AppStartingApplication::class)
interface AppTestApplication
