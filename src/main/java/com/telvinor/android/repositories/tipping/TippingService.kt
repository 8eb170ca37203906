/*
 * Declares the Retrofit endpoints of the tipping flow. Options are fetched for an order total. The
 * distribution policy and tip placement each come in two forms, one keyed by restaurant id and one
 * by order id, and both placement forms share the same TipPaymentRequest body and
 * TipPaymentResponse. The invoice key in a placed tip's response is the path value
 * getPaymentStatus takes to look the payment up afterwards.
 */
package com.telvinor.android.repositories.tipping

import com.telvinor.android.core.tipping.model.TippingOption
import com.telvinor.android.domain.tipping.paymentstatus.model.TippingPaymentStatus
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import com.telvinor.android.repositories.tipping.model.TipPaymentRequest
import com.telvinor.android.repositories.tipping.model.TipPaymentResponse
import com.telvinor.android.repositories.tipping.model.TippingPaymentMethod
import java.math.BigDecimal
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The tipping server: tip options, payment methods, the distribution policy, tip payments and their status. */
interface TippingService {
    /**
     * The BigDecimal total goes into the query as its string form, e.g. 12.50.
     */
    @GET("tipping/options")
    suspend fun getTippingOptions(@Query("orderTotal") orderTotal: BigDecimal): List<TippingOption>

    @GET("tipping/payment-methods")
    suspend fun getPaymentMethods(): List<TippingPaymentMethod>

    @GET("tipping/restaurants/{restaurantId}/distribution-policy")
    suspend fun getRestaurantDistributionPolicy(@Path("restaurantId") restaurantId: String): TipDistributionPolicy

    @GET("tipping/orders/{orderId}/distribution-policy")
    suspend fun getOrderDistributionPolicy(@Path("orderId") orderId: String): TipDistributionPolicy

    @POST("tipping/restaurants/{restaurantId}/payments")
    suspend fun placeRestaurantTip(@Path("restaurantId") restaurantId: String, @Body request: TipPaymentRequest): TipPaymentResponse

    @POST("tipping/orders/{orderId}/payments")
    suspend fun placeOrderTip(@Path("orderId") orderId: String, @Body request: TipPaymentRequest): TipPaymentResponse

    /**
     * A null query is left out of the URL.
     */
    @GET("tipping/payments/{invoiceKey}/status")
    suspend fun getPaymentStatus(@Path("invoiceKey") invoiceKey: String, @Query("query") query: String?): TippingPaymentStatus
}
