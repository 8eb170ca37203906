/*
 * Makes sure RenvaLioPreferences holds an installation id, then logs it to the crash logger.
 */
package com.renvalio.di.bootstrapping.initializers

import android.content.SharedPreferences
import com.renvalio.app.prefs.RenvaLioPreferences
import crashlogging.CrashLogger
import java.util.UUID
import com.renvalio.di.bootstrapping.Initializer

/** Gives this installation its id once: the legacy one if saved, else a new one. */
class InstallationIdInitializer(private val renvaLioPreferences: RenvaLioPreferences, private val commonSharedPreferences: SharedPreferences, private val crashLogger: CrashLogger) : Initializer {
    override fun initialize() {
        // An id that is already set, for example by LegacyTakeawayPrefsInitializer, is kept,
        // because both steps write only when the id is null.
        if (renvaLioPreferences.installationId == null) {
            // The common preferences' installation_id is used before a fresh random UUID.
            renvaLioPreferences.installationId = commonSharedPreferences.getString("installation_id", null) ?: UUID.randomUUID().toString()
        }
        // orEmpty logs an empty string if the getter still returns null.
        crashLogger.log("InstallationId", renvaLioPreferences.installationId.orEmpty())
    }
}
