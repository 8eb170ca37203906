/*
 * Declares the Retrofit calls for the signed-in consumer's exclusions under a tenant: read them
 * all, or update one by product type.
 */
package com.privomex.exclusions.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

import network.ApiCall

import com.privomex.exclusions.data.model.ApiExclusionsRequest
import com.privomex.exclusions.data.model.ApiExclusionsResponse

interface ExclusionsService {

    /**
     * Returns every exclusion in a single response, wrapped in ApiExclusionsResponse.
     */
    @GET("/consumers/{tenant}/me/exclusions")
    @Headers("Requires-User-Auth: true")
    @ApiCall
    suspend fun getExclusions(
        @Path("tenant") tenant: String
    ): ApiExclusionsResponse

    /**
     * Sends the new state for one product type and returns only that updated entry.
     */
    @PUT("/consumers/{tenant}/me/exclusions/{productType}")
    @Headers("Requires-User-Auth: true")
    @ApiCall
    suspend fun putExclusion(
        @Path("tenant") tenant: String,
        @Path("productType") productType: String,
        @Body body: ApiExclusionsRequest
    ): ApiExclusionsResponse.ApiExclusion

    companion object
}
