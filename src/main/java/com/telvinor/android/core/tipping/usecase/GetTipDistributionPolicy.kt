/*
 * Picks the tipping service endpoint from the Parameters subtype, and resultOf gives back its
 * policy as a Result.
 */
package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.repositories.restaurantinfo.resultOf
import com.telvinor.android.repositories.tipping.TippingService
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import com.telvinor.android.util.Result
import javax.inject.Inject

/** How a tip is shared out, looked up by the restaurant or by the order. */
class GetTipDistributionPolicy @Inject constructor(private val service: TippingService) {
    suspend fun execute(parameters: Parameters): Result<TipDistributionPolicy> = resultOf {
        // Used as a value, this when must be exhaustive, so any new Parameters subtype needs a
        // branch here.
        when (parameters) {
            is Parameters.RestaurantBased -> service.getRestaurantDistributionPolicy(parameters.restaurantId)
            is Parameters.OrderBased -> service.getOrderDistributionPolicy(parameters.orderId)
        }
    }

    /**
     * Sealed, so only these two lookups can be requested.
     */
    sealed class Parameters {
        data class RestaurantBased(val restaurantId: String) : Parameters()
        data class OrderBased(val orderId: String) : Parameters()
    }
}
