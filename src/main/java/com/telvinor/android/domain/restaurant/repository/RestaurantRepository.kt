/*
 * Declares restaurant lookups: a restaurant by id and order mode, the currently selected
 * restaurant id, and delivery details wrapped in a result that carries a CommonError on failure.
 */
package com.telvinor.android.domain.restaurant.repository

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.restaurant.model.DeliveryType
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repository.deliveryarea.DeliveryDetailsParameters

data class Restaurant(val id: String, val deliveryType: DeliveryType)

interface RestaurantRepository {
    /**
     * The order mode may be null, while the restaurant returned is non-null.
     */
    suspend fun getRestaurant(restaurantId: String, orderMode: String?): Restaurant

    /**
     * Null when no restaurant is selected.
     */
    suspend fun getSelectedRestaurantId(): String?

    suspend fun getDeliveryDetails(parameters: DeliveryDetailsParameters): TResult<DeliveryDetails, CommonError>
}
