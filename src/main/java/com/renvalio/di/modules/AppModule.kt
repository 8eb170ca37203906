/*
 * Builds the objects that application start-up depends on: an installation-id initializer, the
 * bundle of dependencies that must wait for feature management, the Bootstrapper with its ordered
 * initializer list, a Google Pay Wallet client and the publishing platform. Each function takes
 * its dependencies as parameters and returns its result, and the module keeps no state between
 * calls. AppComponentConfig drives two of these results: whether a UI-test run gets the reduced
 * initializer list, and which publishing platform is exposed. Initializers arrive wrapped in Provider
 * values, and get() is called only on those that go into the list chosen for the current run.
 */
package com.renvalio.di.modules

import features.FeatureManagement
import payments.PaymentsEnvironment
import appconfig.PublishingPlatform
import crashlogging.CrashLogger
import scope.ApplicationScope
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.SharedPreferences
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.renvalio.app.prefs.RenvaLioPreferences
import com.renvalio.di.bootstrapping.BootstrapDependenciesThatNeedFeatureManagementReady
import com.renvalio.di.bootstrapping.Bootstrapper
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.bootstrapping.initializers.ActivityLifecycleCallbacksInitializer
import com.renvalio.di.bootstrapping.initializers.AnalyticsInitializer
import com.renvalio.di.bootstrapping.initializers.AuthStateProviderInitializer
import com.renvalio.di.bootstrapping.initializers.BootstrapCompleteInitializer
import com.renvalio.di.bootstrapping.initializers.BrazeInitializer
import com.renvalio.di.bootstrapping.initializers.BufferedEventsInitializer
import com.renvalio.di.bootstrapping.initializers.CoilInitializer
import com.renvalio.di.bootstrapping.initializers.CountrySwitchTokenExchangeAndTenantCheckerInitializer
import com.renvalio.di.bootstrapping.initializers.CrashLogInitializer
import com.renvalio.di.bootstrapping.initializers.DebugAccessInitializer
import com.renvalio.di.bootstrapping.initializers.DeleteUnknownSearchHistoryInitializer
import com.renvalio.di.bootstrapping.initializers.FeedbackInitializer
import com.renvalio.di.bootstrapping.initializers.GtmSdkInitializer
import com.renvalio.di.bootstrapping.initializers.HapticsInitializer
import com.renvalio.di.bootstrapping.initializers.InstabugInitializer
import com.renvalio.di.bootstrapping.initializers.InstallationIdInitializer
import com.renvalio.di.bootstrapping.initializers.InstallerInfoInitializer
import com.renvalio.di.bootstrapping.initializers.LegacyTakeawayPrefsInitializer
import com.renvalio.di.bootstrapping.initializers.LegacyTakeawaySearchLocationMigrationInitializer
import com.renvalio.di.bootstrapping.initializers.LegacyTokenMigrationInitializer
import com.renvalio.di.bootstrapping.initializers.LiveOrderNotificationChannelInitializer
import com.renvalio.di.bootstrapping.initializers.LocaleInitializer
import com.renvalio.di.bootstrapping.initializers.NotificationsLoggerInitializer
import com.renvalio.di.bootstrapping.initializers.PieViewLibraryInitializer
import com.renvalio.di.bootstrapping.initializers.PlusMembershipInitializer
import com.renvalio.di.bootstrapping.initializers.RavelinInitializer
import com.renvalio.di.bootstrapping.initializers.RoktAdsSdkInitializer
import com.renvalio.di.bootstrapping.initializers.SendbirdInitializer
import com.renvalio.di.bootstrapping.initializers.ThemeManagerInitializer
import com.renvalio.di.bootstrapping.initializers.ZendeskInitializer
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.tracking.ApplicationForegroundedObserver
import coroutines.CoroutineDispatchers
import maps.GoogleMapsInitialiser
import javax.inject.Provider
import performance.FirebasePerformanceTimer
import offline.OfflineStatusAppForegroundedObserver

/**
 * Holds no fields, so every provider's result depends only on its arguments.
 */
class AppModule {

    /**
     * Passes the preferences, the shared preferences and the crash logger straight to the
     * constructor in that order, adding nothing of its own.
     */
    fun provideInstallationIdInitializer(
        renvaLioPreferences: RenvaLioPreferences,
        commonSharedPreferences: SharedPreferences,
        crashLogger: CrashLogger,
    ): InstallationIdInitializer =
        InstallationIdInitializer(renvaLioPreferences, commonSharedPreferences, crashLogger)

    /**
     * Forwards all seven dependencies positionally, so their order here must match the constructor
     * of BootstrapDependenciesThatNeedFeatureManagementReady. If a parameter is added or reordered
     * there, it must be changed here too, or arguments of the same type could be swapped without a
     * compile error.
     */
    fun providesBootstrapDependenciesThatNeedFeatureManagementReady(
        featureManagement: FeatureManagement,
        googleMapsInitialiser: GoogleMapsInitialiser,
        coroutineDispatchers: CoroutineDispatchers,
        applicationScope: ApplicationScope,
        applicationForegroundedObserver: ApplicationForegroundedObserver,
        offlineStatusAppForegroundedObserver: OfflineStatusAppForegroundedObserver,
        crashLogger: CrashLogger,
    ) = BootstrapDependenciesThatNeedFeatureManagementReady(
        featureManagement,
        googleMapsInitialiser,
        coroutineDispatchers,
        applicationScope,
        applicationForegroundedObserver,
        offlineStatusAppForegroundedObserver,
        crashLogger,
    )

    /**
     * Chooses the initializer list from appComponentConfig.isRunningUiTest and hands it, with the
     * performance timer, to a new Bootstrapper. Of the 31 Provider parameters, get() is called on 7 in
     * a UI-test run and on all 31 otherwise, so the unused 24 are never obtained during UI tests.
     */
    fun providesBootstrapper(
        appComponentConfig: AppComponentConfig,
        firebasePerformanceTimer: FirebasePerformanceTimer,
        crashLogInitializer: Provider<CrashLogInitializer>,
        gtmSdkInitializer: Provider<GtmSdkInitializer>,
        themeManagerInitializer: Provider<ThemeManagerInitializer>,
        installationIdInitializer: Provider<InstallationIdInitializer>,
        analyticsInitializer: Provider<AnalyticsInitializer>,
        bufferedEventsInitializer: Provider<BufferedEventsInitializer>,
        ravelinInitializer: Provider<RavelinInitializer>,
        countrySwitchTokenExchangeAndTenantCheckerInitializer: Provider<CountrySwitchTokenExchangeAndTenantCheckerInitializer>,
        legacyTokenMigrationInitializer: Provider<LegacyTokenMigrationInitializer>,
        bootstrapDependenciesThatNeedFeatureManagementReady: Provider<BootstrapDependenciesThatNeedFeatureManagementReady>,
        activityLifecycleCallbacksInitializer: Provider<ActivityLifecycleCallbacksInitializer>,
        notificationsLoggerInitializer: Provider<NotificationsLoggerInitializer>,
        instabugInitializer: Provider<InstabugInitializer>,
        pieViewLibraryInitializer: Provider<PieViewLibraryInitializer>,
        brazeInitializer: Provider<BrazeInitializer>,
        localeInitializer: Provider<LocaleInitializer>,
        bootstrapCompleteInitializer: Provider<BootstrapCompleteInitializer>,
        legacyTakeawayPrefsInitializer: Provider<LegacyTakeawayPrefsInitializer>,
        legacyTakeawaySearchLocationMigrationInitializer: Provider<LegacyTakeawaySearchLocationMigrationInitializer>,
        deleteUnknownSearchHistoryInitializer: Provider<DeleteUnknownSearchHistoryInitializer>,
        authStateProviderInitializer: Provider<AuthStateProviderInitializer>,
        coilInitializer: Provider<CoilInitializer>,
        installerInfoInitializer: Provider<InstallerInfoInitializer>,
        debugAccessInitializer: Provider<DebugAccessInitializer>,
        feedbackInitializer: Provider<FeedbackInitializer>,
        sendbirdInitializer: Provider<SendbirdInitializer>,
        roktAdsSdkInitializer: Provider<RoktAdsSdkInitializer>,
        hapticsInitializer: Provider<HapticsInitializer>,
        liveOrderNotificationChannelInitializer: Provider<LiveOrderNotificationChannelInitializer>,
        zendeskInitializer: Provider<ZendeskInitializer>,
        plusMembershipInitializer: Provider<PlusMembershipInitializer>,
    ): Bootstrapper {

        // UI test runs only start a reduced set of initializers
        val initializers = if (appComponentConfig.isRunningUiTest) {
            // The seven UI-test entries keep the relative order they have in the full list, so
            // bootstrapCompleteInitializer is last here too.
            listOf<Initializer>(
                themeManagerInitializer.get(),
                activityLifecycleCallbacksInitializer.get(),
                notificationsLoggerInitializer.get(),
                pieViewLibraryInitializer.get(),
                authStateProviderInitializer.get(),
                plusMembershipInitializer.get(),
                bootstrapCompleteInitializer.get(),
            )
        } else {
            // List order is the order in which the initializers are handed to Bootstrapper.
            // crashLogInitializer is first and bootstrapCompleteInitializer is last, and every one
            // of the 31 Provider parameters appears exactly once. A new initializer needs both a
            // parameter and a place in this list, or it is never included.
            listOf<Initializer>(
                crashLogInitializer.get(),
                gtmSdkInitializer.get(),
                themeManagerInitializer.get(),
                installationIdInitializer.get(),
                installerInfoInitializer.get(),
                analyticsInitializer.get(),
                bufferedEventsInitializer.get(),
                authStateProviderInitializer.get(),
                legacyTakeawayPrefsInitializer.get(),
                legacyTakeawaySearchLocationMigrationInitializer.get(),
                deleteUnknownSearchHistoryInitializer.get(),
                ravelinInitializer.get(),
                countrySwitchTokenExchangeAndTenantCheckerInitializer.get(),
                legacyTokenMigrationInitializer.get(),
                bootstrapDependenciesThatNeedFeatureManagementReady.get(),
                activityLifecycleCallbacksInitializer.get(),
                notificationsLoggerInitializer.get(),
                instabugInitializer.get(),
                pieViewLibraryInitializer.get(),
                brazeInitializer.get(),
                localeInitializer.get(),
                coilInitializer.get(),
                debugAccessInitializer.get(),
                feedbackInitializer.get(),
                sendbirdInitializer.get(),
                roktAdsSdkInitializer.get(),
                hapticsInitializer.get(),
                liveOrderNotificationChannelInitializer.get(),
                zendeskInitializer.get(),
                plusMembershipInitializer.get(),
                bootstrapCompleteInitializer.get(),
            )
        }
        // Bootstrapper receives a list that has already been built, so the choice between the test
        // and full sets is fixed once this provider returns.
        return Bootstrapper(firebasePerformanceTimer, initializers)
    }

    /**
     * Creates the Google Play Services Wallet client for the application context.
     */
    fun providesPaymentsClient(application: Application): PaymentsClient {
        // The Wallet options set only the environment: Google Pay's test environment for a
        // debuggable build, production for a release; every other option keeps the builder's defaults.
        val isDebuggable = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        return Wallet.getPaymentsClient(
            application,
            Wallet.WalletOptions.Builder()
                .setEnvironment(if (isDebuggable) PaymentsEnvironment.TEST else PaymentsEnvironment.PRODUCTION).build(),
        )
    }

    /**
     * Exposes the platform already held by AppComponentConfig without transforming it.
     */
    fun providesPublishingPlatform(appComponentConfig: AppComponentConfig): PublishingPlatform {
        return appComponentConfig.publishingPlatform
    }
}
