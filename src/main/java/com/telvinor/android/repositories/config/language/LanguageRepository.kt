package com.telvinor.android.repositories.config.language

import com.telvinor.android.domain.config.model.Language

/**
 * The app's language setting, as the view models hold it.
 */
interface LanguageRepository : com.telvinor.android.domain.language.repository.LanguageRepository {
    fun changeLanguage(language: Language)
}
