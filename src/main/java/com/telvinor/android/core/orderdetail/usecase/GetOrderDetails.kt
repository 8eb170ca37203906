/*
 * Builds the request from the order number and the country in use, picks a cache policy, and asks
 * the order details repository. Both an error response and a thrown exception are turned into
 * Result.Error.
 */
package com.telvinor.android.core.orderdetail.usecase

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.util.Result
import javax.inject.Inject

/** An order's details in the country in use; [Parameters.refresh] fetches them again instead of taking the cached copy. */
class GetOrderDetails @Inject constructor(
    private val orderDetailsRepository: OrderDetailsRepository,
    private val configRepository: ConfigRepository
) {
    suspend fun execute(parameters: Parameters): Result<OrderDetails> {
        // The country's ISO code is lowercased for the request, e.g. "NL" becomes "nl".
        val args = OrderDetailsRequestParameters(parameters.orderNumber, configRepository.getCountry().isoCode.lowercase())
        // Refresh maps to Type.REFRESH, anything else to Type.ALWAYS.
        val policy = CachePolicy(if (parameters.refresh) CachePolicy.Type.REFRESH else CachePolicy.Type.ALWAYS)
        return try {
            val response = orderDetailsRepository.get(args, policy)
            // A response without a success body becomes an IllegalStateException whose message
            // carries the response code.
            response.successBody?.let { Result.Success(it) } ?: Result.Error(IllegalStateException("order details: ${response.code}"))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    data class Parameters(val orderNumber: String, val referralScreen: OrderDetailsReferralScreen, val refresh: Boolean)
}
