/*
 * Reads the Intent stored under "EXTRA_TARGET" in the launching intent and passes it, possibly
 * null, to appRestarter once the base onCreate has run.
 */
package com.renvalio.countryswitcher.restart

import android.content.Intent
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Activity that simply invokes an [AppRestarter]
 */
@AndroidEntryPoint(RestartBaseActivity::class)
internal class RestartActivity: Hilt_RestartActivity() {

   /**
    * Injected by Hilt before onCreate runs.
    */
   @Inject
   lateinit var appRestarter: AppRestarter

   override fun onCreate(savedInstanceState: Bundle?) {
      enableEdgeToEdge()
      super.onCreate(savedInstanceState)
      appRestarter.restart(this, intent.getParcelableExtra<Intent>("EXTRA_TARGET"))
   }

}
