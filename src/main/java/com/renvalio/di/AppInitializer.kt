/*
 * Runs app start-up in a fixed order. It resolves the publishing platform, then the preferred
 * country, which needs the platform, then the environment, and then builds an AppConfiguration
 * from the country and environment. The results go to setConfig as one AppComponentConfig, and
 * only after that does the bootstrap step run. Every step is a constructor function whose default
 * calls the real provider, so callers can replace any step. Each step is also timed in its own
 * Firebase Performance trace unless tracing is disabled.
 */
package com.renvalio.di

import android.app.Application

import appconfig.AppConfiguration
import appconfig.AppConfigurationFactory
import appconfig.CountryCode
import appconfig.PublishingPlatform

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.AppCore
import com.renvalio.di.config.JetBuildConfig

import coroutines.CoroutineDispatchers
import coroutines.DefaultDispatchers

import environment.Environment

import logging.Logger

import performance.FirebasePerformanceTimer

/**
 * Initializes the App Component using additional parameters.
 */
class AppInitializer(
    private val bootStrap: (Application) -> Unit = { it.getComponent<AppComponent>().bootStrapper().strap() },
    private val enableDebugLogging: (Boolean) -> Unit = { Logger.setDebugEnabled(it) },
    private val getPublishingPlatform: (
        Application, JetBuildConfig, Boolean,
    ) -> PublishingPlatform = { application, buildConfig, isRunningUiTest ->
        PublishingPlatformProvider(application, buildConfig, isRunningUiTest).publishingPlatform
    },
    private val preferredCountry: (Application, JetBuildConfig, PublishingPlatform) -> CountryCode = { application, buildConfig, platform ->
        PreferredCountryProvider(application, buildConfig, platform).preferredCountry
    },
    private val preferredEnvironment: (Application, JetBuildConfig) -> Environment = { application, buildConfig ->
        PreferredEnvironmentProvider(application, buildConfig).preferredEnvironment
    },
    private val appConfig: (JetBuildConfig, CountryCode, Environment) -> AppConfiguration = { buildConfig, country, environment ->
        AppConfigurationFactory().create(buildConfig.isDebug(), country, environment)
    },
    private val setConfig: (AppComponentConfig) -> Unit = { config -> AppCore.setConfig(config) }
) {

    // Each value feeds a later step, so the calls below cannot be reordered. The test-runner flag
    // and dispatchers have defaults because only tests are expected to override them.
    fun initialize(
        application: Application,
        buildConfig: JetBuildConfig,
        enableAnalytics: Boolean,
        isRunningUiTest: Boolean,
        isRunningJetTestRunner: Boolean = false,
        dispatchers: CoroutineDispatchers = DefaultDispatchers,
    ) {
        // Turns debug logging on or off from the build's debug flag before any other step runs.
        enableDebugLogging(buildConfig.isDebug())
        // Each start-up step runs inside a Firebase Performance trace unless tracing is disabled.
        val publishingPlatform = if (FirebasePerformanceTimer.isTracingDisabled()) {
            getPublishingPlatform(application, buildConfig, isRunningUiTest)
        } else {
            // Each step gets its own trace name, so the four configuration steps and the bootstrap
            // appear as separate metrics. The trace starts and stops around the call alone, so it
            // measures only that call.
            val trace: Trace = FirebasePerformance.getInstance().newTrace("Start-Up-getPublishingPlatform")
            trace.start()
            val result = getPublishingPlatform(application, buildConfig, isRunningUiTest)
            trace.stop()
            result
        }
        // isTracingDisabled is checked again for each step, so each step picks its traced or
        // untraced branch independently.
        val countryCode = if (FirebasePerformanceTimer.isTracingDisabled()) {
            // Takes the platform resolved above, so this step must stay after it.
            preferredCountry(application, buildConfig, publishingPlatform)
        } else {
            val trace: Trace = FirebasePerformance.getInstance().newTrace("Start-Up-getPreferredCountry")
            trace.start()
            val result = preferredCountry(application, buildConfig, publishingPlatform)
            trace.stop()
            result
        }
        val environment = if (FirebasePerformanceTimer.isTracingDisabled()) {
            preferredEnvironment(application, buildConfig)
        } else {
            val trace: Trace = FirebasePerformance.getInstance().newTrace("Start-Up-getPreferredEnvironment")
            trace.start()
            val result = preferredEnvironment(application, buildConfig)
            trace.stop()
            result
        }
        // Built last among the values because it needs both the country and environment chosen
        // above, plus the build's debug flag.
        val configuration = if (FirebasePerformanceTimer.isTracingDisabled()) {
            appConfig(buildConfig, countryCode, environment)
        } else {
            val trace: Trace = FirebasePerformance.getInstance().newTrace("Start-Up-getAppConfiguration")
            trace.start()
            val result = appConfig(buildConfig, countryCode, environment)
            trace.stop()
            result
        }
        // Stores the configuration before bootstrapping, so by the time the bootstrap step runs
        // every resolved value is already set through AppCore.
        setConfig(
            AppComponentConfig(
                application = application,
                buildConfig = buildConfig,
                enableAnalytics = enableAnalytics,
                isRunningUiTest = isRunningUiTest,
                isRunningJetTestRunner = isRunningJetTestRunner,
                appConfiguration = configuration,
                countryCode = countryCode,
                environment = environment,
                publishingPlatform = publishingPlatform,
                dispatchers = dispatchers,
            ),
        )

       // Wall-clock start for the bootstrap step alone. When tracing is on, it also covers the
       // trace's start and stop. For example, a start of 1000 and an end of 1250 logs 250 ms.
       val startUp = System.currentTimeMillis()
        if (FirebasePerformanceTimer.isTracingDisabled()) {
            bootStrap(application)
        } else {
            val trace: Trace = FirebasePerformance.getInstance().newTrace("Start-Up-Bootstrapper")
            trace.start()
            bootStrap(application)
            trace.stop()
        }
        Logger.log(TAG, "Immediate bootstrap time %d (ms)", ((System.currentTimeMillis() - startUp)))
    }
}
