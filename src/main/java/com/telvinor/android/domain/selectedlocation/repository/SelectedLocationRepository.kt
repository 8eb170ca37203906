package com.telvinor.android.domain.selectedlocation.repository

import com.telvinor.android.domain.selectedlocation.model.SelectedLocation

interface SelectedLocationRepository {
    suspend fun getSelectedLocation(): SelectedLocation?
}
