package com.telvinor.android.bff.common.authenticators

import com.telvinor.android.bff.token.model.TokenApiModel
import com.telvinor.android.bff.token.service.TokenExchangeService
import com.telvinor.android.bff.token.service.TokenRefreshService
import com.telvinor.android.commonkotlin.preferences.UserInfoPreferences
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Call
import javax.inject.Inject

/**
 * Answers the BFF's 401 with the user's JWT: the saved one when the call went without it, else a new
 * one from the refresh token, else one exchanged for the user's app token. Gives up (null) when there
 * is none or after two refused tries.
 */
class JwtAuthenticator @Inject constructor(
    private val tokenRefreshService: TokenRefreshService,
    private val tokenExchangeService: TokenExchangeService,
    private val userInfoPreferences: UserInfoPreferences,
) : Authenticator {

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse?.priorResponse != null) return null
        val sent = response.request.header(AUTHORIZATION)?.removePrefix(BEARER)
        val saved = userInfoPreferences.jwtToken
        val token = (if (saved != null && saved != sent) saved else newToken()) ?: return null
        return response.request.newBuilder().header(AUTHORIZATION, BEARER + token).build()
    }

    private fun newToken(): String? {
        val tokens = userInfoPreferences.jwtRefreshToken?.let { fetch(tokenRefreshService.refreshToken(it)) }
            ?: userInfoPreferences.userToken?.let { fetch(tokenExchangeService.exchangeToken(BEARER + it)) }
            ?: return null
        userInfoPreferences.jwtToken = tokens.accessToken
        userInfoPreferences.jwtRefreshToken = tokens.refreshToken
        return tokens.accessToken
    }

    private fun fetch(call: Call<TokenApiModel>): TokenApiModel? = runCatching { call.execute().body() }.getOrNull()

    private companion object {
        const val AUTHORIZATION = "Authorization"
        const val BEARER = "Bearer "
    }
}

/** The JWT pair for the data layer; JwtDataSource has no callers yet, so it maps nothing yet. */
class TokenApiMapper @Inject constructor()
