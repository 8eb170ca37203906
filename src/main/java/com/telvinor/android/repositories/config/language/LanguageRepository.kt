package com.telvinor.android.repositories.config.language

/**
 * The app's language setting, as the view models hold it.
 */
interface LanguageRepository : com.telvinor.android.domain.language.repository.LanguageRepository
