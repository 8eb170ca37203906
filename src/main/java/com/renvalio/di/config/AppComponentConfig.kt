package com.renvalio.di.config

import android.app.Application
import appconfig.AppConfiguration
import appconfig.CountryCode
import appconfig.PublishingPlatform
import coroutines.CoroutineDispatchers
import coroutines.DefaultDispatchers
import environment.Environment

/** Everything the app graph is built from, resolved at start-up (AppInitializer) and handed to AppCore. */
data class AppComponentConfig(
    val application: Application,
    val buildConfig: JetBuildConfig,
    val enableAnalytics: Boolean = false,
    val isRunningUiTest: Boolean = false,
    val isRunningJetTestRunner: Boolean = false,
    val isMockMode: Boolean = false,
    val appConfiguration: AppConfiguration,
    val countryCode: CountryCode,
    val environment: Environment,
    val publishingPlatform: PublishingPlatform,
    val dispatchers: CoroutineDispatchers = DefaultDispatchers,
    val isSampleApp: Boolean = false,
    val isRunningIntegrationTests: Boolean = false,
)
