package com.telvinor.android.bff.common.datasource

import com.telvinor.android.bff.common.authenticators.TokenApiMapper
import com.telvinor.android.bff.token.service.TokenExchangeService
import com.telvinor.android.commonkotlin.preferences.UserInfoPreferences
import com.telvinor.android.data.authentication.datasource.JwtDataSource
import javax.inject.Inject

/** The JWT over the BFF's token exchange (the JwtAuthenticator does the exchanging for now). */
class JwtDataSourceImpl @Inject constructor(
    private val tokenExchangeService: TokenExchangeService,
    private val tokenApiMapper: TokenApiMapper,
    private val userInfoPreferences: UserInfoPreferences,
) : JwtDataSource
