/*
 * Declares the Retrofit endpoints for stamp cards: status for every restaurant or for one, a
 * restaurant's stamp card details, and a basket patch that toggles the stamp card discount. Each
 * call suspends and returns a raw Response, so callers check the status code and body themselves.
 * The three GET calls share the tenant path and Accept-Language header. The PATCH call targets a
 * separately named API.
 */
package com.privomex.stampcards.api.network

import basket.BasketPatchResponse

import network.Api
import network.DefaultApi

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path

internal interface StampCardsService {
    /**
     * Overloads getStatus: with no restaurantId it returns every card for the signed-in user as
     * AllStampCardData.
     */
    @GET("/consumers/{tenant}/stampcards/status")
    @Headers("Requires-User-Auth: true")
    @DefaultApi
    suspend fun getStatus(
        @Path("tenant") tenant: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
    ): Response<AllStampCardData>

    @Headers("Requires-User-Auth: true")
    @GET("/consumers/{tenant}/stampcards/status/{restaurantId}")
    @DefaultApi
    suspend fun getStatus(
        @Path("tenant") tenant: String,
        @Path("restaurantId") restaurantId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
    ): Response<StampCardStatus>

    /**
     * Unlike both status calls, this one carries no Requires-User-Auth header.
     */
    @GET("/consumers/{tenant}/stampcards/status/{restaurantId}/restaurant")
    @DefaultApi
    suspend fun getStampCardRestaurantData(
        @Path("tenant") tenant: String,
        @Path("restaurantId") restaurantId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
    ): Response<StampCardRestaurantData>

    /**
     * Sends the list as a JSON Patch body, matching the Content-Type header below.
     */
    @PATCH("/basket/{basketId}")
    @Api("globalbasketorchestrator")
    @Headers("Content-Type: application/json-patch+json")
    suspend fun patchStampCardDiscountToggle(
        @Path("basketId") basketId: String,
        @Body data: List<StampCardDiscountData>,
    ): Response<BasketPatchResponse>
}
