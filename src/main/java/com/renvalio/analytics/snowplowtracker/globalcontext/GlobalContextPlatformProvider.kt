/*
 * Builds a fresh platform context on each call from the current locales, the country provider and
 * build info, so a locale change shows up on the next event.
 */
package com.renvalio.analytics.snowplowtracker.globalcontext

import Mi.AppInfo
import com.privomex.analytics.model.ContextPlatformV1_1_1
import tl.LocaleManager
import tl.LocaleUtils
import java.util.Currency

class GlobalContextPlatformProvider(
    private val localeManager: LocaleManager,
    private val countryCodeProvider: AnalyticsCountryCodeProvider,
    private val appInfo: AppInfo
) {

    /**
     * Currency.getInstance throws IllegalArgumentException if the currency locale has no supported
     * country; product is a fixed literal and version is the numeric versionCode as text.
     */
    fun get() = ContextPlatformV1_1_1(
        language = LocaleUtils.languageTag(localeManager.primaryLocale()),
        currency = Currency.getInstance(localeManager.currencyLocale()).currencyCode,
        country = countryCodeProvider.get(),
        brand = appInfo.flavor(),
        version = appInfo.versionCode().toString(),
        product = "oneapp-customer-android",
        environment = environment(appInfo),
    )
}
