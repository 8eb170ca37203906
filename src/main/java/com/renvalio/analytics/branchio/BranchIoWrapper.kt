package com.renvalio.analytics.branchio

import android.app.Application
import com.renvalio.analytics.AnalyticsLogger
import com.renvalio.app.prefs.RenvaLioPreferences
import com.renvalio.braze.GetBrazeDeviceId
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig

/** Branch's deep-link session with the app's Branch settings (AnalyticsModule). */
class BranchIoWrapper(
    val appComponentConfig: AppComponentConfig,
    val application: Application,
    val jetBuildConfig: JetBuildConfig,
    val preferences: RenvaLioPreferences,
    val getBrazeDeviceId: GetBrazeDeviceId,
    val analyticsLogger: AnalyticsLogger,
    val apiKeyPackageNameConfig: BranchIoApiKeyPackageNameConfig,
    val dmaForEeaCountryConfig: BranchDmaForEeaCountryConfig,
) : BranchIoInitialiser
