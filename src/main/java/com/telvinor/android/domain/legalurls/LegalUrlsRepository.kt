/*
 * Looks up the help-center URL for a country and language; null when none.
 */
package com.telvinor.android.domain.legalurls

interface LegalUrlsRepository {
    suspend fun getHelpCenterUrl(countryIso: String, languageIso: String): String?
}
