/*
 * Provides shared utilities: system services, clocks, formatters, connectivity, timers and
 * navigation. Several methods choose between a test double and a real implementation from
 * AppComponentConfig flags. The two navigation loggers become no-ops outside debug builds. The
 * navigator method chains destination transformers into one registry and attaches it to the
 * navigator, so a destination type is only resolved there if it is registered.
 */
package com.renvalio.di.modules

import navigation.Navigator

import connectivity.ConnectivityChecker
import platform.SystemClockProvider
import platform.TestClockProvider

import transformers.TransformerRegistry

import intentlogging.DebugIntentNavigationLogger
import intentlogging.IntentNavigationLogger

import navlogging.DebugNavigationLogger
import navlogging.NavigationLogger

import appstate.AppStateManager

import appconfig.CountryCode

import connectivity.ConnectivityObserver
import connectivity.NetworkConnectivityObserver
import connectivity.NoOpConnectivityObserver

import home.HomeDestination
import home.HomeTransformer

import formatting.DefaultMoneyFormatter
import formatting.DistanceFormatter
import formatting.FormattingBehaviour
import money.MoneyFormatter
import formatting.PrettyDateFormatter

import jetpay.JetPayDestination
import jetpay.JetPayTransformer

import stampcares.StampCaresDestination
import stampcares.StampCaresTransformer

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

import com.google.android.gms.common.GoogleApiAvailability
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.DistanceFormatterCountryConfig
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.di.config.annotations.UtcClock
import com.renvalio.di.features.FeatureBgCurrency
import com.renvalio.di.test.FakeConnectivityChecker

import java.time.Clock

import timer.DefaultTimer
import timer.Timer

import spannable.SpannableBuilder

import iconography.IconographyFormatterFactory
import iconography.IconographyLruCache

import locale.AppLocaleManager

@Suppress("TooManyFunctions")
class UtilitiesModule {

    /**
     * Looks the service up on the application context; if the lookup returns null, the non-null
     * cast throws instead of returning null.
     */
    internal fun providesTelephonyManager(application: Application): TelephonyManager {
        return application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    internal fun providesGoogleApiAvailability(): GoogleApiAvailability {
        return GoogleApiAvailability.getInstance()
    }

    @UtcClock
    internal fun providesUtcClock(appComponentConfig: AppComponentConfig): Clock {
        // The fixed test clock is used only when a UI test runs outside a sample app; a sample app
        // under UI test, or any normal run, gets the system clock.
        return if (appComponentConfig.isRunningUiTest && !appComponentConfig.isSampleApp) {
            TestClockProvider.clock()
        } else {
            SystemClockProvider.clock()
        }
    }

    internal fun providesPrettyDateFormatter(
        application: Application,
        appLocaleManager: AppLocaleManager
    ): PrettyDateFormatter {
        return PrettyDateFormatter(application.resources, appLocaleManager)
    }

    internal fun provideDistanceFormatter(
        distanceFormatterCountryConfig: DistanceFormatterCountryConfig
    ): DistanceFormatter {
        return distanceFormatterCountryConfig.get()
    }

    internal fun provideSpannableBuilder(): SpannableBuilder {
        return SpannableBuilder()
    }

    internal fun providesAppStateManager(): AppStateManager {
        return AppStateManager()
    }

    internal fun provideIconographyLruCache(application: Application): IconographyLruCache {
        return IconographyLruCache(application)
    }

    /**
     * Follows the same rule as the clock: the no-op observer is used only for UI tests outside
     * sample apps, and every other case gets a real observer over the ConnectivityManager.
     */
    internal fun providesConnectivityObserver(
        connectivityManager: ConnectivityManager,
        appComponentConfig: AppComponentConfig
    ): ConnectivityObserver = if (appComponentConfig.isRunningUiTest && !appComponentConfig.isSampleApp) {
        NoOpConnectivityObserver
    } else {
        NetworkConnectivityObserver(connectivityManager)
    }


    internal fun provideConnectivityChecker(
        connectivityManager: ConnectivityManager,
        appComponentConfig: AppComponentConfig
    ): ConnectivityChecker {
        // Unlike the observer, this picks the fake checker for every UI test, sample apps
        // included, because isSampleApp is not checked here.
        return if (appComponentConfig.isRunningUiTest) {
            FakeConnectivityChecker
        } else {
            ConnectivityChecker(connectivityManager)
        }
    }

    internal fun provideNavigator(
        stampCaresTransformer: StampCaresTransformer,
        homeTransformer: HomeTransformer,
        jetPayTransformer: JetPayTransformer,
        navigationLogger: NavigationLogger,
        intentNavigationLogger: IntentNavigationLogger
    ): Navigator {
        // Each register call pairs a destination class with its transformer and feeds its result
        // into the next call, so the three registrations build one registry that also holds the
        // intent logger.
        val transformers = TransformerRegistry(intentNavigationLogger)
            .register(StampCaresDestination::class, stampCaresTransformer)
            .register(HomeDestination::class, homeTransformer)
            .register(JetPayDestination::class, jetPayTransformer)
        // The navigator is built with the navigation logger first and then given the registry, so
        // both loggers chosen below reach it.
        return Navigator(navigationLogger).withTransformers(transformers)
    }

    internal fun provideNavigationLogger(jetBuildConfig: JetBuildConfig): NavigationLogger {
        // Only debug builds get a new logging instance; every other build shares the single NoOp
        // value.
        return if (jetBuildConfig.isDebug) {
            DebugNavigationLogger()
        } else {
            NavigationLogger.NoOp
        }
    }

    internal fun provideIntentNavigationLogger(jetBuildConfig: JetBuildConfig): IntentNavigationLogger {
        return if (jetBuildConfig.isDebug) {
            DebugIntentNavigationLogger()
        } else {
            IntentNavigationLogger.NoOp
        }
    }

    internal fun provideIconographyFormatterFactory(
        iconographyLruCache: IconographyLruCache
    ): IconographyFormatterFactory {
        return IconographyFormatterFactory(iconographyLruCache)
    }

    fun providesTimer(appComponentConfig: AppComponentConfig): Timer {
        // UI tests get the timer that the factory from Timer.factory() produces on this call; all
        // other runs get a new DefaultTimer. Sample apps are not excluded here.
        return if (appComponentConfig.isRunningUiTest) {
            Timer.factory().invoke()
        } else {
            DefaultTimer()
        }
    }

    internal fun provideMoneyFormatter(
        countryCode: CountryCode,
        featureBgCurrency: FeatureBgCurrency,
    ): MoneyFormatter {
        // Only BG reads its formatting behaviour from the currency feature, so that feature can
        // switch it. For example, CountryCode.BG takes featureBgCurrency.formattingBehaviour,
        // while any other code falls to FormattingBehaviour.Default.
        val formattingBehaviour = when(countryCode) {
            CountryCode.BG -> featureBgCurrency.formattingBehaviour
            else -> FormattingBehaviour.Default
        }
        return DefaultMoneyFormatter(countryCode, formattingBehaviour)
}
}
