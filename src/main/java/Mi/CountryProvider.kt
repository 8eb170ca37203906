package Mi

import Ti.Team
import appconfig.CountryCode

/** A value per country: a subclass names one for each country, and get() answers the app's, or null for a country it names none for. */
abstract class CountryProvider<T>(private val countryCode: CountryCode) {
    abstract val team: Team
    abstract val be: T
    abstract val uk: T
    abstract val ie: T
    abstract val au: T
    abstract val pl: T
    abstract val bg: T
    abstract val it: T
    abstract val ca: T
    abstract val nl: T
    abstract val de: T
    abstract val es: T
    abstract val dk: T
    abstract val at: T
    abstract val sk: T
    abstract val lu: T
    abstract val ch: T

    fun get(): T? = when (countryCode) {
        CountryCode.BE -> be
        CountryCode.GB -> uk
        CountryCode.IE -> ie
        CountryCode.AU -> au
        CountryCode.PL -> pl
        CountryCode.BG -> bg
        CountryCode.IT -> it
        CountryCode.CA -> ca
        CountryCode.NL -> nl
        CountryCode.DE -> de
        CountryCode.ES -> es
        CountryCode.DK -> dk
        CountryCode.AT -> at
        CountryCode.SK -> sk
        CountryCode.LU -> lu
        CountryCode.CH -> ch
        else -> null
    }
}
