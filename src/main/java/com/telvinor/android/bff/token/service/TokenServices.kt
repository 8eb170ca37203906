package com.telvinor.android.bff.token.service

import com.telvinor.android.bff.token.model.TokenApiModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** Swaps the user's app token (sent as the bearer) for a JWT pair. Blocking: the authenticator calls it on OkHttp's thread. */
interface TokenExchangeService {
    @POST("token/exchange")
    fun exchangeToken(@Header("Authorization") userToken: String): Call<TokenApiModel>
}

/** A new JWT pair for a refresh token. */
interface TokenRefreshService {
    @FormUrlEncoded
    @POST("token/refresh")
    fun refreshToken(@Field("refresh_token") refreshToken: String): Call<TokenApiModel>
}
