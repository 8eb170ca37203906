/*
 * Shows the confirm-country-switch Compose screen inside AppTheme, always in dark mode and sized
 * to the current window, using arguments read from the launching intent.
 */
package com.renvalio.countryswitcher.confirm

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import bundles.BundleReader
import confirmui.ConfirmCountrySwitchScreen
import countryswitch.ConfirmCountrySwitchArgs
import display.calculateWindowSize
import screens.ScreenActivity
import theme.AppTheme

class ConfirmCountrySwitchActivity : BaseConfirmCountrySwitchActivity(),
    ScreenActivity {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The !! throws if the intent carries no extras. requireNotNull throws when
        // BundleReader.read returns null for EXTRA_ARGS, so the screen is never built without
        // arguments.
        val extras = intent.extras!!
        val args =
            requireNotNull(BundleReader.read(extras, "EXTRA_ARGS", ConfirmCountrySwitchArgs::class.java))
        setContent {
            AppTheme(
                isDarkMode = true,
                windowSize =
                    calculateWindowSize(
                        this,
                    ),
            ) {
                ConfirmCountrySwitchScreen(args = args)
            }
        }
    }
}
