/*
 * Declares Retrofit calls that read and overwrite one communication preference type for the
 * current user under a tenant.
 */
package com.renvalio.user.preferences.api.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

import com.renvalio.user.preferences.api.model.CommunicationPreferenceResponse
import network.ApiCall

interface CommunicationPreferencesService {
    /**
     * The return type is not wrapped in Response, so a non-success status surfaces as an
     * exception.
     */
    @Headers("Requires-User-Auth: true")
    @GET("/consumers/{tenant}/me/communication-preferences/{type}")
    @ApiCall
    suspend fun getCommunicationPreference(
        @Path("tenant") tenant: String,
        @Path("type") communicationType: String,
    ): CommunicationPreferenceResponse

    /**
     * Returns Response<Unit>, so callers must check the status themselves.
     */
    @Headers("Requires-User-Auth: true")
    @PUT("/consumers/{tenant}/me/communication-preferences/{type}")
    @ApiCall
    suspend fun updateCommunicationPreference(
        @Path("tenant") tenant: String,
        @Path("type") communicationType: String,
        @Body subscribedChannels: SubscribedChannels
    ): Response<Unit>
}
