/*
 * Fetches the tipping server's payment methods; TippingPaymentMethodUiMapper takes this list and
 * keeps the ones the app supports.
 */
package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.repositories.restaurantinfo.resultOf
import com.telvinor.android.repositories.tipping.TippingService
import com.telvinor.android.repositories.tipping.model.TippingPaymentMethod
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The payment methods the tipping server takes. */
class GetTippingPaymentMethods @Inject constructor(private val service: TippingService) {
    /**
     * The service call is wrapped in resultOf to give a Result.
     */
    suspend fun execute(): Result<List<TippingPaymentMethod>> = resultOf { service.getPaymentMethods() }
}
