/*
 * Turns a stored delivery address into the order's domain address, joining street and house number
 * into one line.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.mapper

import com.telvinor.android.domain.placeorder.DeliveryAddress
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressDataModel
import javax.inject.Inject

class DeliveryAddressMapper @Inject constructor() {
    /**
     * The trim drops the joining space when one part is empty, e.g. "Main" and "" give "Main".
     */
    fun toDomainModel(address: DeliveryAddressDataModel): DeliveryAddress =
        DeliveryAddress("${address.street} ${address.houseNumber}".trim(), address.postcode, address.city)
}
