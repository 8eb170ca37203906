/*
 * Declares the authenticated international consumer endpoints for addresses, account credit
 * history, paycodes and user details. Each method is a suspend call. Annotations from the http
 * package map it to an HTTP method and path and bind its path, query and body parameters. Every
 * call carries the header held in REQUIRES_USER_AUTHENTICATION.
 */
package com.renvalio.consumer.api.service

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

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
    @Headers(REQUIRES_USER_AUTHENTICATION)
    @POST("/applications/international/consumer/me/address")
    suspend fun addNewAddress(
        @Body intlAddNewAddressRequest: IntlAddNewAddressRequest,
    ): IntlAddNewAddressResponse

    /**
     * Credit history and paycodes sit under /applications/consumer instead of the international
     * prefix, and they take the tenant as a path segment.
     */
    @Headers(REQUIRES_USER_AUTHENTICATION)
    @GET("/applications/consumer/me/accountcredit/{tenant}/history")
    suspend fun readCreditHistory(
        @Path("tenant") tenant: String,
    ): CreditHistoryResponse

    @Headers(REQUIRES_USER_AUTHENTICATION)
    @POST("/applications/consumer/me/paycodes/{tenant}/{payCode}")
    suspend fun applyPaycode(
        @Path("payCode") paycode: String,
        @Path("tenant") tenant: String,
    ): PaycodeResponse

    /**
     * The zip code goes in the query string as zipcode, while update and delete put the address ID
     * in the path.
     */
    @Headers(REQUIRES_USER_AUTHENTICATION)
    @GET("/applications/international/consumer/me/address")
    suspend fun getAddresses(
        @Query("zipcode") zipCode: String,
    ): IntlAddressesResponse

    @Headers(REQUIRES_USER_AUTHENTICATION)
    @PUT("/applications/international/consumer/me/address/{AddressId}")
    suspend fun updateAddress(
        @Path("AddressId") addressId: Long,
        @Body intlAddress: IntlAddress,
    ): IntlAddress

    /**
     * Declared without a return type, so callers receive Unit.
     */
    @Headers(REQUIRES_USER_AUTHENTICATION)
    @DELETE("/applications/international/consumer/me/address/{AddressId}")
    suspend fun deleteAddress(
        @Path("AddressId") addressId: Long,
    )

    @Headers(REQUIRES_USER_AUTHENTICATION)
    @GET("/applications/international/consumer/me")
    suspend fun getUserDetails(): IntlUserDetails

    /**
     * Uses PATCH with a UserDetailsUpdate body and returns UpdatedUserDetails, which is a
     * different type from the one getUserDetails returns.
     */
    @Headers(REQUIRES_USER_AUTHENTICATION)
    @PATCH("/applications/international/consumer/me")
    suspend fun updateUserDetails(
        @Body userDetailsUpdate: UserDetailsUpdate,
    ): UpdatedUserDetails
}
