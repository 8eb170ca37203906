/*
 * The Kong gateway's token service, created from the app's Retrofit by NetworkModule: it issues the
 * app's client token (OAuth client credentials) that AnonymousAuthInterceptor puts on calls.
 */
package com.renvalio.authorization.api.kong.service

import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface KongTokenService {
    @FormUrlEncoded
    @POST("oauth2/token")
    fun clientToken(@Field("grant_type") grantType: String = "client_credentials"): Call<KongToken>
}

data class KongToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
)
