/*
 * Copies the installation_id from the legacy Takeaway preferences file into RenvaLioPreferences.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import android.content.Context
import com.renvalio.app.prefs.RenvaLioPreferences
import takeaway.TakeawayPreferences
import com.renvalio.di.bootstrapping.Initializer

/** Moves the legacy app's installation id over. */
class LegacyTakeawayPrefsInitializer(private val application: Application, private val renvaLioPreferences: RenvaLioPreferences) : Initializer {
    override fun initialize() {
        val legacy = application.getSharedPreferences(TakeawayPreferences.FILE_NAME, Context.MODE_PRIVATE)
        // It writes only when the legacy file has an id and none is set yet, so an existing id is
        // never replaced; the legacy entry is left in place.
        legacy.getString("installation_id", null)?.let { if (renvaLioPreferences.installationId == null) renvaLioPreferences.installationId = it }
    }
}
