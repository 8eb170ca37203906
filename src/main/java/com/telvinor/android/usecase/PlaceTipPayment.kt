/*
 * Builds one tip request from either parameter variant, sends it to the tipping service by
 * restaurant id or by order number, and turns the response into a TipPayment. A payment URL in the
 * response means the user pays on that page; without one, the tip counts as paid directly. The
 * whole call runs inside resultOf.
 */
package com.telvinor.android.usecase

import com.telvinor.android.domain.tipping.payment.OrderInformation
import com.telvinor.android.domain.tipping.payment.TipPayment
import com.telvinor.android.repositories.restaurantinfo.resultOf
import com.telvinor.android.repositories.tipping.TippingService
import com.telvinor.android.repositories.tipping.model.TipPaymentRequest
import com.telvinor.android.util.Result
import java.math.BigDecimal
import javax.inject.Inject
import org.json.JSONObject

/**
 * Places a tip, for a just placed order by its restaurant or for an earlier order by its number. The tip is paid
 * straight away, or the answer names the page the user pays it on.
 */
class PlaceTipPayment @Inject constructor(private val service: TippingService) {

    suspend fun execute(parameters: Parameters): Result<TipPayment> = resultOf {
        // Only restaurant-based tips carry an order reference. For order-based tips it is null,
        // and the order is identified by the order number passed to the service. The Google Pay
        // data is sent as its JSON text, or as null when there is none.
        val request = TipPaymentRequest(
            orderReference = (parameters as? Parameters.RestaurantBased)?.orderInformation?.orderReference,
            tipAmount = parameters.tipAmount,
            returnUrl = parameters.tippingReturnUrl,
            paymentMethod = parameters.paymentMethod,
            bankId = parameters.bankId,
            googlePayData = parameters.gpResultData?.toString()
        )
        // The when covers every subclass of the sealed Parameters, so a new variant must add its
        // own service call here.
        val response = when (parameters) {
            is Parameters.RestaurantBased -> service.placeRestaurantTip(parameters.orderInformation.restaurantId, request)
            is Parameters.OrderBased -> service.placeOrderTip(parameters.orderNumber, request)
        }
        // For example, a response with an invoice key and a payment URL gives ByLink with both,
        // while a null URL gives DirectPayment with the key only.
        response.paymentUrl?.let { TipPayment.ByLink(response.invoiceKey, it) } ?: TipPayment.DirectPayment(response.invoiceKey)
    }

    sealed class Parameters {
        abstract val tipAmount: BigDecimal
        abstract val tippingReturnUrl: String
        abstract val paymentMethod: String
        abstract val bankId: String?
        abstract val gpResultData: JSONObject?

        data class RestaurantBased(
            val orderInformation: OrderInformation,
            override val tipAmount: BigDecimal,
            override val tippingReturnUrl: String,
            override val paymentMethod: String,
            override val bankId: String?,
            override val gpResultData: JSONObject?
        ) : Parameters()

        data class OrderBased(
            val orderNumber: String,
            override val tipAmount: BigDecimal,
            override val tippingReturnUrl: String,
            override val paymentMethod: String,
            override val bankId: String?,
            override val gpResultData: JSONObject?
        ) : Parameters()
    }
}
