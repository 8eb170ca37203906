/*
 * Wires crash reporting from three providers: the Crashlytics SDK, configured from the start-up
 * config and preferences, the crash-loop detector, and the reporting logger that takes both. The
 * logger needs the detector, and the detector gets the logger only as a Dagger Lazy, so the two
 * can be built without a cycle as long as the detector does not call get() while it is being
 * constructed.
 */
package com.renvalio.di.modules

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvalio.app.prefs.RenvaLioPreferences
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.kirk.KirkService
import crash.CrashLoopDetector
import crash.DeleteAppData
import crashlogging.CrashLogger
import crashlogging.ReportingCrashLogger
import crashlytics.CrashlyticsSdk
import dagger.Lazy
import features.FeatureManagement
import scope.ApplicationScope
import time.TimeProvider

/** Crash logging: Crashlytics, the crash-loop detector and the CrashLogger over them and Kirk. */
class LoggingModule {

    /** Reports are sent only when analytics are on, and carry the installation id. */
    fun providesCrashlyticsSdk(preferences: RenvaLioPreferences, config: AppComponentConfig): CrashlyticsSdk =
        CrashlyticsSdk(FirebaseCrashlytics.getInstance().apply {
            // Collection needs analytics on and no UI test running; for example, enableAnalytics
            // true with isRunningUiTest true gives false.
            setCrashlyticsCollectionEnabled(config.enableAnalytics && !config.isRunningUiTest)
            // With no installation id stored, no user id is set on the instance.
            preferences.installationId?.let { setUserId(it) }
        })

    /**
     * FeatureManagement and CrashLogger come as Lazy, so neither is created until the detector
     * first calls get() on it.
     */
    fun providesCrashLoopDetector(
        preferences: RenvaLioPreferences,
        time: TimeProvider,
        deleteAppData: DeleteAppData,
        featureManagement: Lazy<FeatureManagement>,
        crashLogger: Lazy<CrashLogger>,
        scope: ApplicationScope,
    ): CrashLoopDetector = CrashLoopDetector(preferences, time, deleteAppData, featureManagement, crashLogger, scope)

    /**
     * The debug flag is read from the build config carried by the component config.
     */
    fun providesCrashLogger(
        kirk: KirkService,
        crashlyticsSdk: CrashlyticsSdk,
        crashLoopDetector: CrashLoopDetector,
        config: AppComponentConfig,
        scope: ApplicationScope,
    ): CrashLogger = ReportingCrashLogger(kirk, crashlyticsSdk, crashLoopDetector, config.buildConfig.isDebug, scope)
}
