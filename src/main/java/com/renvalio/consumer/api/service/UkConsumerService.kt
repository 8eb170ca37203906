/*
 * Declares two authenticated GET calls for the UK consumer, one for user details and one for saved
 * addresses, each sending the shared authentication header.
 */
package com.renvalio.consumer.api.service

import retrofit2.http.GET
import retrofit2.http.Headers

import model.UkAddressesResponse
import model.UkUserDetails

interface UkConsumerService {
    @Headers(REQUIRES_USER_AUTHENTICATION)
    @GET("/consumer")
    suspend fun getUserDetails(): UkUserDetails

    @Headers(REQUIRES_USER_AUTHENTICATION)
    @GET("/consumer/addresses")
    suspend fun getAddresses(): UkAddressesResponse
}
