/*
 * Reads the Intent stored under "EXTRA_TARGET" in the launching intent and passes it, possibly
 * null, to appRestarter once the base onCreate has run.
 */
package com.renvalio.countryswitcher.restart

import android.content.Intent
import android.os.Bundle

import androidx.activity.enableEdgeToEdge

/**
 * Activity that simply invokes an [AppRestarter]
 */
internal class RestartActivity: RestartBaseActivity() {

   /**
    * Must be assigned before onCreate runs, or the restart call throws because the property is
    * uninitialized.
    */
   lateinit var appRestarter: AppRestarter

   override fun onCreate(savedInstanceState: Bundle?) {
      enableEdgeToEdge()
      super.onCreate(savedInstanceState)
      appRestarter.restart(this, intent.getParcelableExtra<Intent>("EXTRA_TARGET"))
   }

}
