package com.renvalio.di

import android.app.Application
import android.content.pm.PackageManager
import appconfig.CountryCode
import appconfig.PublishingPlatform
import com.renvalio.di.config.JetBuildConfig

/**
 * The platform this build is published for: a country variant when the manifest names one in
 * com.renvalio.publishing_country (ignored in UI tests), else the default.
 */
class PublishingPlatformProvider(
    private val application: Application,
    private val buildConfig: JetBuildConfig,
    private val isRunningUiTest: Boolean,
) {
    val publishingPlatform: PublishingPlatform
        get() {
            val metaData = application.packageManager
                .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
            val country = CountryCode.fromCode(metaData?.getString("com.renvalio.publishing_country"))
            return if (country == null || isRunningUiTest) PublishingPlatform.Variant.Default else PublishingPlatform.Variant.Country(country)
        }
}
