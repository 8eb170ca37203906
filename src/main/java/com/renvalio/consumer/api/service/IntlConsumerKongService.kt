/*
 * Declares the authenticated international consumer endpoints for addresses, account credit
 * history, paycodes and user details. Each method is a suspend call. Annotations from the http
 * package map it to an HTTP method and path and bind its path, query and body parameters. Every
 * call carries the header held in REQUIRES_USER_AUTHENTICATION.
 */
package com.renvalio.consumer.api.service

import http.BodyParam
import http.DeleteRequest
import http.GetRequest
import http.PatchRequest
import http.PathParam
import http.PostRequest
import http.PutRequest
import http.QueryParam
import http.RequestHeaders

import model.CreditHistoryResponse
import model.IntlAddNewAddressRequest
import model.IntlAddNewAddressResponse
import model.IntlAddress
import model.IntlAddressesResponse
import model.IntlUserDetails
import model.PaycodeResponse
import model.UpdatedUserDetails
import model.UserDetailsUpdate

/**
 * A complete header line, with the name and value joined by a colon. The other service interfaces
 * in this package share it.
 */
const val REQUIRES_USER_AUTHENTICATION = "Requires-User-Auth: true"

interface IntlConsumerKongService {
    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @PostRequest("/applications/international/consumer/me/address")
    suspend fun addNewAddress(
        @BodyParam intlAddNewAddressRequest: IntlAddNewAddressRequest,
    ): IntlAddNewAddressResponse

    /**
     * Credit history and paycodes sit under /applications/consumer instead of the international
     * prefix, and they take the tenant as a path segment.
     */
    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @GetRequest("/applications/consumer/me/accountcredit/{tenant}/history")
    suspend fun readCreditHistory(
        @PathParam("tenant") tenant: String,
    ): CreditHistoryResponse

    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @PostRequest("/applications/consumer/me/paycodes/{tenant}/{payCode}")
    suspend fun applyPaycode(
        @PathParam("payCode") paycode: String,
        @PathParam("tenant") tenant: String,
    ): PaycodeResponse

    /**
     * The zip code goes in the query string as zipcode, while update and delete put the address ID
     * in the path.
     */
    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @GetRequest("/applications/international/consumer/me/address")
    suspend fun getAddresses(
        @QueryParam("zipcode") zipCode: String,
    ): IntlAddressesResponse

    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @PutRequest("/applications/international/consumer/me/address/{AddressId}")
    suspend fun updateAddress(
        @PathParam("AddressId") addressId: Long,
        @BodyParam intlAddress: IntlAddress,
    ): IntlAddress

    /**
     * Declared without a return type, so callers receive Unit.
     */
    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @DeleteRequest("/applications/international/consumer/me/address/{AddressId}")
    suspend fun deleteAddress(
        @PathParam("AddressId") addressId: Long,
    )

    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @GetRequest("/applications/international/consumer/me")
    suspend fun getUserDetails(): IntlUserDetails

    /**
     * Uses PATCH with a UserDetailsUpdate body and returns UpdatedUserDetails, which is a
     * different type from the one getUserDetails returns.
     */
    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @PatchRequest("/applications/international/consumer/me")
    suspend fun updateUserDetails(
        @BodyParam userDetailsUpdate: UserDetailsUpdate,
    ): UpdatedUserDetails
}
