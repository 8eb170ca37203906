/*
 * Provides plain factory functions for the analytics graph; each one builds or returns a single
 * object from its parameters. The Firebase chain runs from the FirebaseAnalytics instance through
 * FirebaseAnalyticsWrapper to FirebaseTracker and then FirebaseAnalyticsTool. FirebaseTrackerV2
 * takes the same wrapper type, so both trackers write to Firebase through it.
 */
package com.renvalio.di.modules

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.renvalio.analytics.AnalyticsLogger
import com.renvalio.analytics.analyticstools.FirebaseAnalyticsTool
import com.renvalio.analytics.base.AnalyticsTagTool
import com.renvalio.analytics.branchio.BranchDmaForEeaCountryConfig
import com.renvalio.analytics.branchio.BranchIoApiKeyPackageNameConfig
import com.renvalio.analytics.branchio.BranchIoWrapper
import com.renvalio.analytics.facebook.FacebookWrapper
import com.renvalio.analytics.incognia.IncogniaWrapper
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper
import com.renvalio.analytics.tracker.FirebaseTrackerV2
import com.renvalio.analytics.trackers.FirebaseTracker
import com.renvalio.app.prefs.RenvaLioPreferences
import com.renvalio.braze.GetBrazeDeviceId
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.di.features.FirebaseTrackingFeature

/** Analytics: Firebase (the SDK, its wrapper, trackers and tool), Facebook, Branch and Incognia. */
class AnalyticsModule {

    /**
     * Passes every argument, in the same order, straight to the BranchIoWrapper constructor.
     */
    fun providesBranchIoInitialiser(
        appComponentConfig: AppComponentConfig,
        application: Application,
        jetBuildConfig: JetBuildConfig,
        preferences: RenvaLioPreferences,
        getBrazeDeviceId: GetBrazeDeviceId,
        analyticsLogger: AnalyticsLogger,
        branchIoApiKeyPackageNameConfig: BranchIoApiKeyPackageNameConfig,
        branchDmaForEeaCountryConfig: BranchDmaForEeaCountryConfig,
    ): BranchIoWrapper = BranchIoWrapper(appComponentConfig, application, jetBuildConfig, preferences, getBrazeDeviceId, analyticsLogger,
        branchIoApiKeyPackageNameConfig, branchDmaForEeaCountryConfig)

    /**
     * Returns the given Facebook wrapper, typed as an AnalyticsTagTool.
     */
    fun providesFacebookAnalyticsTool(appComponentConfig: AppComponentConfig, facebookWrapper: FacebookWrapper): AnalyticsTagTool =
        facebookWrapper

    /**
     * Returns the Firebase Analytics instance for the application's process.
     */
    fun providesFirebaseAnalytics(application: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    /**
     * Wraps the SDK instance, so trackers reach Firebase only through this wrapper.
     */
    fun providesFirebaseAnalyticsWrapper(firebaseAnalytics: FirebaseAnalytics): FirebaseAnalyticsWrapper =
        FirebaseAnalyticsWrapper(firebaseAnalytics)

    /**
     * Builds FirebaseTracker on the wrapper; the tool below takes this tracker as its second
     * input.
     */
    fun providesFirebaseTracker(firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper): FirebaseTracker = FirebaseTracker(firebaseAnalyticsWrapper)

    /** The allow list is read from the feature for each event. */
    fun providesFirebaseTrackerV2(firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper, firebaseTrackingFeature: FirebaseTrackingFeature): FirebaseTrackerV2 =
        FirebaseTrackerV2(firebaseAnalyticsWrapper) { firebaseTrackingFeature.allowList }

    /**
     * Combines a wrapper and the tracker into the Firebase analytics tool.
     */
    fun providesFirebaseAnalyticsTool(firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper, firebaseTracker: FirebaseTracker): FirebaseAnalyticsTool =
        FirebaseAnalyticsTool(firebaseAnalyticsWrapper, firebaseTracker)

    /**
     * Builds the Incognia wrapper from the application alone.
     */
    fun providesIncogniaWrapper(appComponentConfig: AppComponentConfig, application: Application): IncogniaWrapper = IncogniaWrapper(application)
}
