package com.renvalio.configuration.flags.feature

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import appconfig.CountryCode
import javax.inject.Inject

/**
 * The app's feature flags (FeatureManagement reads them as feature_<name>) as switches: all of
 * them (DEFAULT) or those of the country the app runs in (PER_COUNTRY).
 */
class FlagPreferencesFactory @Inject constructor(private val countryCode: CountryCode) {
    enum class Filter { PER_COUNTRY, DEFAULT }

    /** With [setDefaults], a flag not yet stored is stored with its default value. */
    fun createPreferences(activity: FragmentActivity, filter: Filter, setDefaults: Boolean = true): Iterable<Preference> =
        FLAGS.filter { filter == Filter.DEFAULT || countryCode in it.countries }.map { flag ->
            SwitchPreferenceCompat(activity).apply {
                key = "feature_${flag.name}"
                title = flag.name
                summary = flag.countries.joinToString()
                if (setDefaults) setDefaultValue(false)
            }
        }

    private class Flag(val name: String, val countries: Set<CountryCode>)

    private companion object {
        val FLAGS = listOf(Flag("bg_dual_currency", setOf(CountryCode.BG)))
    }
}
