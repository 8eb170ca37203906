/*
 * Removes the unknown_search_history entry from the common preferences on each start-up.
 */
package com.renvalio.di.bootstrapping.initializers

import android.content.SharedPreferences
import com.renvalio.di.bootstrapping.Initializer

/** Deletes search history saved without a country. */
class DeleteUnknownSearchHistoryInitializer(private val commonSharedPreferences: SharedPreferences) : Initializer {
    override fun initialize() {
        // Removing a key that is absent changes nothing, so later runs have no effect.
        commonSharedPreferences.edit().remove("unknown_search_history").apply()
    }
}
