/*
 * Shows every CountryCode entry in a scrolling list, each labelled with its English country name.
 * The current country gets a check mark and cannot be tapped. Tapping any other country starts the
 * confirmation activity, passing both countries as one ConfirmCountrySwitchArgs extra.
 */
package com.renvalio.countryswitcher.ui.composable

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appconfig.CountryCode
import com.renvalio.countryswitcher.confirm.ConfirmCountrySwitchActivity
import com.telvinor.android.R
import countryswitch.ConfirmCountrySwitchArgs
import countryswitch.SwitchCountryDestination
import java.util.Locale

/**
 * Lists the countries the app serves by name. Tapping another country than the current one asks
 * for confirmation in ConfirmCountrySwitchActivity.
 */
@Composable
fun CountrySwitchScreen(args: SwitchCountryDestination.Args) {
    // The composition's context is used to start the confirmation activity.
    val context = LocalContext.current
    Surface(Modifier.fillMaxSize()) {
        // Scrolls so that a long country list stays reachable on small screens.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Text(
                stringResource(R.string.country_switch_title),
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.padding(16.dp),
            )
            // Countries appear in the enum's declaration order.
            CountryCode.entries.forEach { country ->
                val current = country == args.currentCountry
                Text(
                    text = countryName(country) + if (current) " ✓" else "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !current) {
                            // The receiving activity must read the args under the same
                            // "EXTRA_ARGS" key.
                            context.startActivity(
                                Intent(context, ConfirmCountrySwitchActivity::class.java)
                                    .putExtra("EXTRA_ARGS", ConfirmCountrySwitchArgs(args.currentCountry, country)),
                            )
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}

/**
 * Builds a region-only Locale from the enum name and asks for its English name: BG gives
 * "Bulgaria". A name Java has no region for comes back as the code itself.
 */
fun countryName(country: CountryCode): String = Locale("", country.name).getDisplayCountry(Locale.ENGLISH)
