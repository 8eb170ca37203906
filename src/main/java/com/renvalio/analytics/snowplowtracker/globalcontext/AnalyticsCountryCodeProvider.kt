/*
 * Supplies the platform context's country value by filling each two-letter country slot of the
 * generic CountryProvider with the matching ContextPlatformV1_1_1.Country constant, and hands the
 * app's CountryCode straight to that base class. GlobalContextPlatformProvider calls its get() to
 * fill the country field of every platform context it builds.
 */
package com.renvalio.analytics.snowplowtracker.globalcontext

import appconfig.CountryCode
import Mi.CountryProvider
import Ti.Team
import com.privomex.analytics.model.ContextPlatformV1_1_1

class AnalyticsCountryCodeProvider(
    countryCode: CountryCode,
) : CountryProvider<ContextPlatformV1_1_1.Country>(countryCode) {

    /**
     * Declares CORE as the owning team, a member the base type requires to be overridden.
     */
    override val team = Team.CORE
    override val be = ContextPlatformV1_1_1.Country.BE
    override val uk = ContextPlatformV1_1_1.Country.UK
    override val ie = ContextPlatformV1_1_1.Country.IE
    override val au = ContextPlatformV1_1_1.Country.AU
    override val pl = ContextPlatformV1_1_1.Country.PL
    override val bg = ContextPlatformV1_1_1.Country.BG
    override val it = ContextPlatformV1_1_1.Country.IT
    override val ca = ContextPlatformV1_1_1.Country.CA
    override val nl = ContextPlatformV1_1_1.Country.NL
    override val de = ContextPlatformV1_1_1.Country.DE
    override val es = ContextPlatformV1_1_1.Country.ES
    override val dk = ContextPlatformV1_1_1.Country.DK
    override val at = ContextPlatformV1_1_1.Country.AT
    override val sk = ContextPlatformV1_1_1.Country.SK
    override val lu = ContextPlatformV1_1_1.Country.LU
    override val ch = ContextPlatformV1_1_1.Country.CH
}
