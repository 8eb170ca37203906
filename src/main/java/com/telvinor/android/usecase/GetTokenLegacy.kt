/*
 * Looks up the token for the current country ISO code and language ISO code and wraps it in a
 * success result.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.authentication.model.Token
import com.telvinor.android.domain.authentication.repositories.TokenRepository
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import javax.inject.Inject

/**
 * The signed-in user's token; null when there is none.
 */
class GetTokenLegacy @Inject constructor(
    private val tokenRepository: TokenRepository,
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
) {
    /**
     * A missing token gives null rather than an error result, and the Nothing error type means no
     * error result is ever built here.
     */
    suspend fun execute(): TResult<Token, Nothing>? =
        tokenRepository.getToken(countryRepository.getCountry().isoCode, languageRepository.getCurrentLanguage().iso)
            ?.let { success(it) }
}
