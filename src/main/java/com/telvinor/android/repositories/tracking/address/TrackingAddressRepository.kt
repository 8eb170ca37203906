package com.telvinor.android.repositories.tracking.address

import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import javax.inject.Inject

/** The address the analytics events carry: the user's selected delivery location. */
class TrackingAddressRepository @Inject constructor(private val selectedLocationRepository: SelectedLocationRepository) {
    fun getDeliveryAreaId(): String? = selectedLocationRepository.getSelectedLocation()?.deliveryAreaId
}
