/*
 * Fetches the assistant content for one order. It reads the country ISO code and the current
 * language ISO code from their repositories and passes them, with the order and user details, to
 * the assistant repository. An exception from any of the three repositories is caught and returned
 * as an error result instead of being thrown.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository
import javax.inject.Inject

/**
 * The assistant's contact reasons for one order, in the app's country and language.
 */
class GetAssistantContent @Inject constructor(
    private val assistantRepository: AssistantRepository,
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
) {
    /**
     * These order and user details are passed to the repository unchanged.
     */
    data class Parameters(
        val orderIdentifier: String,
        val orderReference: String,
        val userFullName: String,
        val userEmail: String,
    )

    suspend fun execute(params: Parameters): TResult<AssistantDomainModel, CommonError> = try {
        success(
            assistantRepository.getAssistantContent(
                countryRepository.getCountry().isoCode,
                languageRepository.getCurrentLanguage().iso,
                params.orderIdentifier,
                params.orderReference,
                params.userFullName,
                params.userEmail,
            ),
        )
    } catch (e: Exception) {
        // Wrapping the exception in CommonError.Other lets callers branch on the result rather
        // than catch.
        error(CommonError.Other(e))
    }
}
