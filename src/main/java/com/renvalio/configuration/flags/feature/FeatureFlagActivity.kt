/*
 * Hosts the flag list screen. A spinner chooses between a per-country filter and a default filter,
 * and a text box narrows the list. Each spinner choice creates a new FeatureFlagFragment for that
 * filter and registers it under a fixed tag string. Each text edit looks the fragment up with the
 * same string and passes it the search text. The order of the spinner entries must match the
 * position mapping in showFilterFragment.
 */
package com.renvalio.configuration.flags.feature

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import com.telvinor.android.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityFeatureFlagBinding

@AndroidEntryPoint(BaseFeatureFlagActivity::class)
class FeatureFlagActivity : Hilt_FeatureFlagActivity() {

    companion object

    /**
     * Assigned in onCreate before anything reads it; reading a lateinit earlier throws.
     */
    private lateinit var binding: ActivityFeatureFlagBinding

    /**
     * Maps a spinner position to a filter. Position 0 is the country-code entry and gives
     * PER_COUNTRY, and position 1 is the default label and gives DEFAULT. The spinner holds only
     * two entries, so the throwing branch covers any position added without a mapping.
     */
    private fun showFilterFragment(position: Int) {
        val filter: FlagPreferencesFactory.Filter =
            when (position) {
                0 -> FlagPreferencesFactory.Filter.PER_COUNTRY
                1 -> FlagPreferencesFactory.Filter.DEFAULT
                else -> throw IllegalArgumentException("Too many dropdown options")
            }

        // The tag string here is the one afterTextChanged passes when it fetches the fragment, so
        // the two strings must change together.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_layout,
                FeatureFlagFragment.newInstance(filter),
                "FeatureFlagFragment",
            ).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityFeatureFlagBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root view so content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            v.updatePadding(
                left = bars.left,
                top = bars.top,
                right = bars.right,
                bottom = bars.bottom,
            )
            insets
        }

        // If the extra is absent this is null, and the first spinner entry then reads as the text
        // null, because toString is called on it.
        val countryCode = intent.getSerializableExtra("countryCode")

        // Index 0 is the country entry and index 1 is the default label; showFilterFragment relies
        // on this order.
        val spinnerEntries =
            arrayOf(
                countryCode.toString(),
                getString(
                    R.string.spinner_label_default,
                ),
            )

        val spinnerAdapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                spinnerEntries,
            )

        val editText = binding.featureFilterText
        val spinner = binding.filterSpinner
        spinner.adapter = spinnerAdapter
        // onCreate never shows a fragment itself. This selection callback is the only path that
        // shows one, and it replaces the list each time a position is chosen.
        spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    showFilterFragment(position)
                }

                // With no selection, whatever fragment is already shown stays in place.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Runs after every edit. The as? cast yields null when no fragment has been shown
                // yet or when the tag holds another type, and the call is then skipped.
                override fun afterTextChanged(s: Editable?) {
                    val fragment =
                        supportFragmentManager.findFragmentByTag(
                            "FeatureFlagFragment",
                        ) as? FeatureFlagFragment
                    fragment?.filterPreferences(s.toString())
                }
            },
        )
    }
}
