/*
 * Wraps the repository's current language in a success result; the Nothing error type means this
 * use case never returns a failure.
 */
package com.telvinor.android.domain.language.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.language.repository.LanguageRepository
import javax.inject.Inject

class GetLanguage @Inject constructor(private val languageRepository: LanguageRepository) {
    suspend fun execute(): TResult<Language, Nothing> = success(languageRepository.getCurrentLanguage())
}
