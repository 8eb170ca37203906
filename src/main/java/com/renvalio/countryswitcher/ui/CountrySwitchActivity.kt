/*
 * Reads the SwitchCountryDestination.Args stored under "EXTRA_ARGS" in the launching intent and
 * shows CountrySwitchScreen with them as the activity's Compose content.
 */
package com.renvalio.countryswitcher.ui

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.renvalio.countryswitcher.ui.composable.CountrySwitchScreen

import contracts.ActivityContract
import contracts.ScreenContract

import countryswitch.SwitchCountryDestination

internal class CountrySwitchActivity: UiBaseActivity(), ScreenContract, ActivityContract {

   override fun onCreate(savedInstanceState: Bundle?) {
      enableEdgeToEdge()
      super.onCreate(savedInstanceState)
      // The cast is to a non-null type, so launching without an "EXTRA_ARGS" extra of this type
      // throws here, before any content is set.
      val args = intent.extras?.get("EXTRA_ARGS") as SwitchCountryDestination.Args

      setContent {
         CountrySwitchScreen(args)
      }
   }
}
