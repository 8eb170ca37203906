/*
 * Fetches a restaurant's delivery details by id from the restaurant info service, with resultOf
 * giving back a Result.
 */
package com.telvinor.android.core.restaurantinfo

import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.restaurantinfo.RestaurantInfoService
import com.telvinor.android.repositories.restaurantinfo.resultOf
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Loads how a restaurant delivers. */
class GetDeliveryDetails @Inject constructor(private val service: RestaurantInfoService) {
    suspend fun execute(params: Parameters): Result<DeliveryDetails> =
        resultOf { service.getDeliveryDetails(params.restaurantId) }

    /**
     * The id is passed unchanged to the service.
     */
    data class Parameters(val restaurantId: String)
}
