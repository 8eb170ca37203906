/*
 * Declares two authenticated GET calls for the UK consumer, one for user details and one for saved
 * addresses, each sending the shared authentication header.
 */
package com.renvalio.consumer.api.service

import http.GetRequest
import http.RequestHeaders

import model.UkAddressesResponse
import model.UkUserDetails

interface UkConsumerService {
    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @GetRequest("/consumer")
    suspend fun getUserDetails(): UkUserDetails

    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @GetRequest("/consumer/addresses")
    suspend fun getAddresses(): UkAddressesResponse
}
