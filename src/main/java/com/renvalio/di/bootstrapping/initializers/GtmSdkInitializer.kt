/*
 * Gets the Tag Manager instance at start-up so that it exists from then on.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.google.android.gms.tagmanager.TagManager
import com.renvalio.di.bootstrapping.Initializer

/** Starts Google Tag Manager. */
class GtmSdkInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        // The returned instance is not kept; only the call itself matters.
        TagManager.getInstance(application)
    }
}
