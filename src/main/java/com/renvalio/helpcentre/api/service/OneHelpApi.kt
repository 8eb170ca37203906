/*
 * Suspending endpoints for an order's help channels, a tenant-wide information banner and
 * support-ticket submission. The paths start with a slash, so Retrofit resolves them against the
 * host root and drops any path segment in the base URL.
 */
package com.renvalio.helpcentre.api.service

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportTicketRequestBody
import com.renvalio.helpcentre.api.model.api.onehelp.ApiHelpChannels
import com.renvalio.helpcentre.api.model.api.onehelp.ApiInformationBanner

import network.ApiCall

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface OneHelpApi {

    @GET("/v1/{tenant}/helpchannels/{orderId}")
    @Headers("Requires-Bearer-Token: true")
    @ApiCall
    suspend fun getHelpChannels(
        @Path(value = PATH_TENANT, encoded = true) tenant: String,
        @Path(value = PATH_ORDER_ID, encoded = true) orderId: String,
    ): ApiHelpChannels

    @GET("/v1/{tenant}/informationbanner")
    @Headers("Requires-Bearer-Token: true")
    @ApiCall
    suspend fun getInformationBanner(
        @Path(value = PATH_TENANT, encoded = true) tenant: String,
    ): ApiInformationBanner

    /**
     * Returns Unit, so any response body is ignored and only whether the call completes matters.
     */
    @POST("/v1/{tenant}/supportticket")
    @Headers("Requires-Bearer-Token: true")
    @ApiCall
    suspend fun postSupportTicket(
        @Path(value = PATH_TENANT, encoded = true) tenant: String,
        @Body body: ApiHelpSupportTicketRequestBody
    ): Unit

    companion object {
        internal const val PATH_TENANT = "tenant"
        internal const val PATH_ORDER_ID = "orderId"
    }
}
