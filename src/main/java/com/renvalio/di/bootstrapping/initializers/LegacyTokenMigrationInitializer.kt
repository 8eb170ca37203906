/*
 * Moves a token from the common preferences into the auth preferences.
 */
package com.renvalio.di.bootstrapping.initializers

import android.content.SharedPreferences
import com.renvalio.di.bootstrapping.Initializer

/** Moves a token saved in plain preferences into the encrypted store. */
class LegacyTokenMigrationInitializer(private val commonSharedPreferences: SharedPreferences, private val authPreferences: SharedPreferences) : Initializer {
    override fun initialize() {
        // With no plain token nothing happens; an existing auth token is replaced by the plain
        // one.
        commonSharedPreferences.getString("token", null)?.let {
            // The token is written here before it is removed below, so it is never missing from
            // both stores.
            authPreferences.edit().putString("token", it).apply()
            commonSharedPreferences.edit().remove("token").apply()
        }
    }
}
