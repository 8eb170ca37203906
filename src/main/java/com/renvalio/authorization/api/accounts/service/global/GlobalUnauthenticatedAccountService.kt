/*
 * Declares the password-reset request. Unlike the authenticated calls, it carries no
 * Requires-User-Auth header, and the caller reads the outcome from the returned Response's status.
 */
package com.renvalio.authorization.api.accounts.service.global

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The accounts server's calls that need no signed-in user. */
interface GlobalUnauthenticatedAccountService {
    @POST("account/v1/password-reset")
    suspend fun requestPasswordReset(@Body body: PasswordResetRequest): Response<Unit>
}

data class PasswordResetRequest(@SerializedName("email") val email: String)
