package com.telvinor.android.repositories.orderdetails

import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import retrofit2.http.GET
import retrofit2.http.Path

/** The order-details endpoint: one placed order, by its tenant and id. */
interface OrderDetailsService {
    @GET("order-details/{tenant}/{orderId}")
    suspend fun getOrderDetails(@Path("tenant") tenant: String, @Path("orderId") orderId: String): OrderDetails
}
