package com.telvinor.android.domain.selectedlocation.repository

import com.telvinor.android.domain.selectedlocation.model.SelectedLocation

/** Keeps the user's selected delivery location; null until one is chosen. */
interface SelectedLocationRepository {
    fun getSelectedLocation(): SelectedLocation?

    fun setSelectedLocation(selectedLocation: SelectedLocation)
}
