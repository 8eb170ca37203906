/*
 * Looks up the country's ISO code and the current language's ISO code, then asks the legal URLs
 * repository for the matching help-centre address. A failed lookup and a missing address both come
 * back as CommonError.Other.
 */
package com.telvinor.android.core.helpcenter

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.legalurls.LegalUrlsRepository
import javax.inject.Inject

/**
 * The help centre's address for the app's country and language.
 */
class GetHelpCenterUrl @Inject constructor(
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
    private val legalUrlsRepository: LegalUrlsRepository,
) {
    suspend fun execute(): TResult<String, CommonError> {
        val url = try {
            legalUrlsRepository.getHelpCenterUrl(
                countryRepository.getCountry().isoCode,
                languageRepository.getCurrentLanguage().iso,
            )
        } catch (e: Exception) {
            // A throw from any of the three lookups ends execute here, with the exception wrapped.
            return error(CommonError.Other(e))
        }
        // A null address becomes an error, so success always carries a non-null string.
        return url?.let { success(it) } ?: error(CommonError.Other(IllegalStateException("No help centre url")))
    }
}
