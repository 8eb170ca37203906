/*
 * Returns the auth token for a country and language, or null.
 */
package com.telvinor.android.domain.authentication.repositories

import com.telvinor.android.domain.authentication.model.Token

interface TokenRepository {
    suspend fun getToken(countryIso: String, languageIso: String): Token?
}
