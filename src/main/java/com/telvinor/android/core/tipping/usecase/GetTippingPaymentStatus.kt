package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.domain.tipping.paymentstatus.model.TippingPaymentStatus
import com.telvinor.android.repositories.restaurantinfo.resultOf
import com.telvinor.android.repositories.tipping.TippingService
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The status of the tip payment [Parameters.invoiceKey], with the payment page's (encoded) result query if there is one. */
class GetTippingPaymentStatus @Inject constructor(private val service: TippingService) {
    suspend fun execute(parameters: Parameters): Result<TippingPaymentStatus> =
        resultOf { service.getPaymentStatus(parameters.invoiceKey, parameters.query) }

    data class Parameters(val invoiceKey: String, val query: String?)
}
