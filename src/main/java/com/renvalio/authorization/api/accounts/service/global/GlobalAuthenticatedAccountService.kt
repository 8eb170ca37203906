/*
 * Declares the Retrofit calls on the signed-in user's own account: read, update, change password
 * and delete. All four carry the header Requires-User-Auth: true.
 */
package com.renvalio.authorization.api.accounts.service.global

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

/** The signed-in user's account on the accounts server. */
interface GlobalAuthenticatedAccountService {
    /**
     * Returns the parsed body directly, so under Retrofit's suspend support a non-2xx status
     * throws instead of returning.
     */
    @Headers("Requires-User-Auth: true")
    @GET("account/v1/me")
    suspend fun getAccount(): AccountResponse

    @Headers("Requires-User-Auth: true")
    @PUT("account/v1/me")
    suspend fun updateAccount(@Body body: UpdateAccountRequest): AccountResponse

    @Headers("Requires-User-Auth: true")
    @PUT("account/v1/me/password")
    suspend fun changePassword(@Body body: ChangePasswordRequest): Response<Unit>

    /**
     * A bare Response<Unit> lets the caller check the status code itself, with no exception on a
     * failed status.
     */
    @Headers("Requires-User-Auth: true")
    @DELETE("account/v1/me")
    suspend fun deleteAccount(): Response<Unit>
}

/**
 * phoneNumber may come back null, while UpdateAccountRequest must always send one.
 */
data class AccountResponse(
    @SerializedName("email") val email: String,
    @SerializedName("phoneNumber") val phoneNumber: String?,
)

data class UpdateAccountRequest(
    @SerializedName("email") val email: String,
    @SerializedName("phoneNumber") val phoneNumber: String,
)

data class ChangePasswordRequest(
    @SerializedName("currentPassword") val currentPassword: String,
    @SerializedName("newPassword") val newPassword: String,
)
