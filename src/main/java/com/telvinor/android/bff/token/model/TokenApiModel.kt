package com.telvinor.android.bff.token.model

/** The BFF's JWT pair: the access token the calls carry and the token that refreshes it. */
data class TokenApiModel(val accessToken: String, val refreshToken: String?)
