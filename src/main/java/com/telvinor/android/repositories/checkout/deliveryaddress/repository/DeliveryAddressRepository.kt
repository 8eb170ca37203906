package com.telvinor.android.repositories.checkout.deliveryaddress.repository

import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressDataModel

interface DeliveryAddressRepository {
    /** The address saved for the delivery area, null when none. */
    suspend fun getAddress(deliveryAreaId: String, countryIso: String): DeliveryAddressDataModel?
}
