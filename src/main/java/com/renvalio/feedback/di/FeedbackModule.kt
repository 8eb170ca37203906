/*
 * Hilt binds AppComponentConfig app-wide without a scope, so each injection builds a fresh one.
 * The country code and environment are copied from AppConfiguration, and the build config is read
 * from the application.
 */
package com.renvalio.feedback.di

import android.app.Application
import appconfig.AppConfiguration
import appconfig.PublishingPlatform
import com.renvalio.di.config.AppComponentConfig
import com.telvinor.android.AppBuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The start-up config as the feedback screens read it: the app's configuration, and whether a UI test runs. */
@Module
@InstallIn(SingletonComponent::class)
object FeedbackModule {
    /**
     * isRunningUiTest is fixed at false and the publishing platform at the default variant,
     * whatever build or test is actually running.
     */
    @Provides
    fun appComponentConfig(application: Application, appConfiguration: AppConfiguration): AppComponentConfig = AppComponentConfig(
        application = application,
        buildConfig = AppBuildConfig(application),
        isRunningUiTest = false,
        appConfiguration = appConfiguration,
        countryCode = appConfiguration.countryCode,
        environment = appConfiguration.environment,
        publishingPlatform = PublishingPlatform.Variant.Default,
    )
}
