/*
 * Sets up dependency configuration for sample apps. createAppComponent first installs stub
 * providers, then hands AppCore a complete AppComponentConfig. The app configuration is always
 * built for the build's debug flag, and both country and environment come from the build config.
 */
package com.renvalio.di.sampleapps

import appconfig.AppConfigurationFactory
import appconfig.PublishingPlatform

import android.app.Application

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.tracker.JetEventTracker
import com.renvalio.di.StubProvider
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.AppCore
import com.renvalio.di.config.JetBuildConfig

interface SampleAppComponent {
    companion object {
        private fun initStubs() {
            with(StubProvider) {
                // The tracker is built from the argument this provider lambda receives. The event
                // logger becomes a no-op, and auth state comes from the sample provider.
                setProvidesJetEventTracker {
                    JetEventTracker(it)
                }
                setProvidesEventLogger {
                    EventLogger.NO_OP
                }
                setProvidesAuthStateProvider {
                    SampleAuthStateProvider
                }
            }
        }

        /**
         * isSampleApp defaults to true, which makes the utilities module choose the system clock
         * and a real connectivity observer even when a UI test runs.
         */
        fun createAppComponent(
            application: Application,
            buildConfig: JetBuildConfig,
            isMockMode: Boolean = false,
            isSampleApp: Boolean = true
        ) {
            initStubs()
            AppCore.setConfig(
                AppComponentConfig(
                    application = application,
                    buildConfig = buildConfig,
                    isMockMode = isMockMode,
                    appConfiguration = AppConfigurationFactory().create(
                        isDebug = buildConfig.isDebug,
                        countryCode = buildConfig.country,
                        environment = buildConfig.environment
                    ),
                    countryCode = buildConfig.country,
                    environment = buildConfig.environment,
                    publishingPlatform = PublishingPlatform.Variant.Default,
                    isSampleApp = isSampleApp
                )
            )
        }
    }
}
