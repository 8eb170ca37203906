/*
 * Declares the Retrofit endpoints for order history, order details, status, courier route, top-up
 * and consumer reviews. Every call is a suspend function that sends the same Accept-Version value
 * and asks for user auth through a header. Calls that return Response let the caller inspect HTTP
 * status codes. Calls that return the body type directly throw on a non-2xx reply.
 */
package com.renvalio.ordersapi.data.remote.service

import com.renvalio.ordersapi.data.remote.model.ConsumerReviewRequestBody
import com.renvalio.ordersapi.data.remote.model.OrderHistoryResponse
import com.renvalio.ordersapi.data.remote.model.OrderResponse
import com.renvalio.ordersapi.data.remote.model.RouteResponse
import com.renvalio.ordersapi.data.remote.model.StatusResponse
import com.renvalio.ordersapi.data.remote.model.TopUpResponse
import network.ApiEndpoint
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface OrderOrchestratorService {

    /**
     * The version comes from the companion constant. Annotation arguments need a compile-time
     * constant, so it must stay const.
     */
    @Headers(
        "Accept-Version: $ORDERS_API_VERSION_2019_05",
        "Requires-User-Auth: true"
    )
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null paginationToken
     * requests the first page. The boolean defaults are sent as "true" unless the caller overrides
     * them.
     */
    @GET("consumer/me/orders/{tenant}")
    @ApiEndpoint
    suspend fun getOrders(
        @Path("tenant") tenant: String,
        @Query("pagination") paginationToken: String?,
        @Query("ratingsOutOfFive") ratingsOutOfFive: Boolean = true,
        @Query("optimizeReorders") optimizeReorders: Boolean = true
    ): Response<OrderHistoryResponse>

    @Headers(
        "Accept-Version: $ORDERS_API_VERSION_2019_05",
        "Requires-User-Auth: true"
    )
    @GET("consumer/me/orders/{tenant}/{orderId}")
    @ApiEndpoint
    suspend fun getOrderDetails(
        @Path("tenant") tenant: String,
        @Path("orderId") orderId: String,
        @Query("ratingsOutOfFive") ratingsOutOfFive: Boolean = true,
        @Query("optimizeReorders") optimizeReorders: Boolean = true
    ): Response<OrderResponse>

    @Headers(
        "Accept-Version: $ORDERS_API_VERSION_2019_05",
        "Requires-User-Auth: true"
    )
    /**
     * This returns the parsed body rather than Response, so an HTTP error surfaces as a thrown
     * exception instead of an unsuccessful Response.
     */
    @GET("consumer/me/orders/{tenant}/{orderId}/status")
    @ApiEndpoint
    suspend fun getOrderStatus(
        @Path("tenant") tenant: String,
        @Path("orderId") orderId: String
    ): StatusResponse

    @Headers(
        "Accept-Version: $ORDERS_API_VERSION_2019_05",
        "Requires-User-Auth: true"
    )
    /**
     * Unlike the other consumer calls, this path has no tenant segment and is keyed by orderId
     * alone.
     */
    @GET("consumer/me/orders/{orderId}/route")
    @ApiEndpoint
    suspend fun getOrderRoute(
        @Path("orderId") orderId: String
    ): RouteResponse

    @Headers(
        "Accept-Version: $ORDERS_API_VERSION_2019_05",
        "Requires-User-Auth: true"
    )
    @GET("orders/{tenant}/{orderId}/top-up")
    @ApiEndpoint
    suspend fun getTopUp(
        @Path("tenant") tenant: String,
        @Path("orderId") orderId: String
    ): Response<TopUpResponse>

    @Headers(
        "Accept-Version: $ORDERS_API_VERSION_2019_05",
        "Requires-User-Auth: true"
    )
    /**
     * The review is serialized as the request body. Response<Unit> means only the status code
     * matters to callers.
     */
    @POST("consumer/me/orders/{tenant}/{orderId}/review")
    @ApiEndpoint
    suspend fun sendConsumerReview(
        @Path("tenant") tenant: String,
        @Path("orderId") orderId: String,
        @Query("ratingsOutOfFive") ratingsOutOfFive: Boolean = true,
        @Body consumerReview: ConsumerReviewRequestBody
    ): Response<Unit>

    companion object {
        internal const val ORDERS_API_VERSION_2019_05 = "2019-05"
    }
}
