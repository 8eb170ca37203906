/*
 * Saves the selected location as Gson JSON under one preferences key and parses it back on read.
 */
package com.telvinor.android.local.selectedlocation

import android.content.SharedPreferences
import com.google.gson.Gson
import com.telvinor.android.domain.selectedlocation.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository

/**
 * The preferences key that holds the JSON.
 */
private const val SELECTED_LOCATION = "SELECTED_LOCATION"

/** Keeps the selected location in the app's preferences, as JSON. */
class SelectedLocationRepositoryImpl(private val preferences: SharedPreferences, private val gson: Gson) : SelectedLocationRepository {
    /**
     * Null when no location has been saved.
     */
    override fun getSelectedLocation(): SelectedLocation? =
        preferences.getString(SELECTED_LOCATION, null)?.let { gson.fromJson(it, SelectedLocation::class.java) }

    override fun setSelectedLocation(selectedLocation: SelectedLocation) {
        // Each save replaces the previous location; apply() writes to disk asynchronously.
        preferences.edit().putString(SELECTED_LOCATION, gson.toJson(selectedLocation)).apply()
    }
}
