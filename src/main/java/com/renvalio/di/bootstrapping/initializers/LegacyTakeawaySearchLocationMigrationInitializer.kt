package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import android.content.Context
import takeaway.TakeawayPreferences
import com.renvalio.di.bootstrapping.Initializer

/** Drops the legacy app's saved search location, which the new search no longer reads. */
class LegacyTakeawaySearchLocationMigrationInitializer(private val application: Application) : Initializer {
    override fun initialize() {
        application.getSharedPreferences(TakeawayPreferences.FILE_NAME, Context.MODE_PRIVATE).edit().remove("search_location").apply()
    }
}
