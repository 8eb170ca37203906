/*
 * Retrofit API that fetches the current user's connections for a tenant and decodes them into
 * FreeDeliveryConnectionResponse.
 */
package com.privomex.freedelivery.api.networking

import network.ApiMeta
import network.Marker
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface FreeDeliveryConnectionService {

    /**
     * Needs user authentication; tenant fills the path segment.
     */
    @Headers("Requires-User-Auth: true")
    @GET("/consumers/{tenant}/me/connections")
    @Marker
    @ApiMeta(api = "CustomerConnectionApi")
    suspend fun getConnections(
        @Path("tenant") tenant: String
    ): FreeDeliveryConnectionResponse
}
