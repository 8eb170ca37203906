/*
 * Fetches restaurants and delivery details from the restaurant info service and, as one app-wide
 * instance, remembers the id of the restaurant fetched last.
 */
package com.telvinor.android.data.restaurant.repository

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.restaurant.repository.Restaurant
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.restaurantinfo.RestaurantInfoService
import com.telvinor.android.repository.deliveryarea.DeliveryDetailsParameters
import javax.inject.Inject
import javax.inject.Singleton

/** Restaurants from the restaurant server; the restaurant last loaded (the one whose menu is open) is the selected one. */
@Singleton
class RestaurantRepositoryImpl @Inject constructor(private val service: RestaurantInfoService) : RestaurantRepository {
    /**
     * Volatile so a write from one thread is seen by reads on others; null until getRestaurant
     * first succeeds.
     */
    @Volatile
    private var selectedRestaurantId: String? = null

    /**
     * A failing call throws to the caller and leaves the id as it was; each success overwrites it,
     * so fetching B after A selects B.
     */
    override suspend fun getRestaurant(restaurantId: String, orderMode: String?): Restaurant =
        service.getRestaurant(restaurantId, orderMode).also { selectedRestaurantId = it.id }

    override suspend fun getSelectedRestaurantId(): String? = selectedRestaurantId

    /**
     * Unlike getRestaurant, failures here come back as CommonError.Other instead of being thrown.
     */
    override suspend fun getDeliveryDetails(parameters: DeliveryDetailsParameters): TResult<DeliveryDetails, CommonError> = try {
        success(service.getDeliveryDetails(parameters.restaurantId))
    } catch (e: Exception) {
        error(CommonError.Other(e))
    }
}
