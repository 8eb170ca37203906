package com.renvalio.authorization.api.authentication

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The authentication server: signs in with email and password, or sends a passwordless link. */
interface AuthenticationService {
    @FormUrlEncoded
    @POST("connect/token")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("challenge_answer") challengeAnswer: String,
        @Field("grant_type") grantType: String = "password",
    ): Response<TokenResponse>

    @FormUrlEncoded
    @POST("passwordless/start")
    suspend fun startPasswordless(@Field("email") email: String): Response<Unit>
}

/** The server's answer to a sign-in: tokens, or what it needs first (MFA code, challenge). */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("error") val error: String?,
    @SerializedName("mfa_token") val mfaToken: String?,
    @SerializedName("mfa_target") val mfaTarget: String?,
    @SerializedName("challenge") val challenge: String?,
)
