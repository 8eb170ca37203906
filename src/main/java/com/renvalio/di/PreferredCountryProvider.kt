package com.renvalio.di

import android.app.Application
import android.content.Context
import appconfig.CountryCode
import appconfig.PublishingPlatform
import com.renvalio.di.config.JetBuildConfig

/**
 * The country the app starts in: the one the user chose (saved as preferred_country), else the
 * publishing platform's country, else the build's.
 */
class PreferredCountryProvider(
    private val application: Application,
    private val buildConfig: JetBuildConfig,
    private val platform: PublishingPlatform,
) {
    val preferredCountry: CountryCode
        get() = CountryCode.fromCode(
            application.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE).getString("preferred_country", null),
        ) ?: (platform as? PublishingPlatform.Variant.Country)?.countryCode ?: buildConfig.country
}
