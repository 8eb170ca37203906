/*
 * Lists feature flags as preferences in one category, limited to the filter the fragment was
 * created with. newInstance stores that filter in the arguments. onCreatePreferences passes the
 * debug flag preference XML and the flags file name to base-class calls. onViewCreated then fills
 * the category from the injected FlagPreferencesFactory. The activity calls filterPreferences on
 * each search, and it rebuilds the category so that only preferences with matching titles remain.
 */
package com.renvalio.configuration.flags.feature

import android.os.Bundle
import android.view.View

import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.telvinor.android.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(PreferenceFragmentCompat::class)
class FeatureFlagFragment : Hilt_FeatureFlagFragment() {
    companion object {
        /**
         * The filter is stored under fragment_argument, the key that both addPreferencesTo and
         * filterPreferences read back and cast. A fragment created without this bundle makes
         * requireArguments throw.
         */
        fun newInstance(filter: FlagPreferencesFactory.Filter): FeatureFlagFragment {
            val fragment = FeatureFlagFragment()
            val args = Bundle()
            args.putSerializable("fragment_argument", filter)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Hilt injects this when the fragment attaches, so it is set by the time onViewCreated runs.
     */
    @Inject
    lateinit var flagPreferenceFactory: FlagPreferencesFactory

    /**
     * Builds preferences for the stored filter with the two-argument createPreferences, then
     * passes each one to the category.
     */
    private fun addPreferencesTo(preferenceCategory: PreferenceCategory) {
        val preferenceFilter =
            requireArguments().getSerializable("fragment_argument") as FlagPreferencesFactory.Filter
        flagPreferenceFactory
            .createPreferences(requireActivity(), preferenceFilter)
            .forEach {
                preferenceCategory.addPreference(it)
            }
    }

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?,
    ) {
        addPreferencesFromResource(R.xml.debug_feature_flag_preferences)
        preferenceManager.sharedPreferencesName = getString(R.string.debug_feature_flags_file_name)
    }

    /**
     * Creates fresh preferences on every call, passing false as the third argument, and passes to
     * the category only those whose title matches the search.
     */
    fun filterPreferences(searchText: String) {
        val preferenceCategory =
            findPreference<PreferenceCategory>(getString(R.string.flags_category_key)) as PreferenceCategory
        preferenceCategory.removeAll()

        val preferenceFilter =
            requireArguments().getSerializable("fragment_argument") as FlagPreferencesFactory.Filter
        flagPreferenceFactory
            .createPreferences(requireActivity(), preferenceFilter, false)
            .filter { preference ->
                val title = preference.title
                // A title such as new_menu matches the search newmenu through the
                // underscore-removed form and new menu through the space form, ignoring case.
                titleMatches(title.toString(), searchText)
            }.forEach {
                preferenceCategory.addPreference(it)
            }
    }

    // Matches the title as is, with underscores removed, or with underscores as spaces
    private fun titleMatches(
        title: String,
        searchText: String,
    ): Boolean =
        title.contains(searchText, ignoreCase = true) || title
            .replace("_", "")
            .contains(searchText, ignoreCase = true) ||
            title
                .replace("_", " ")
                .contains(
                    searchText,
                    ignoreCase = true,
                )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The result is hard-cast to PreferenceCategory, so a result that is null or of another
        // type throws here.
        val preferenceCategory =
            findPreference<PreferenceCategory>(getString(R.string.flags_category_key)) as PreferenceCategory
        addPreferencesTo(preferenceCategory)
    }
}
