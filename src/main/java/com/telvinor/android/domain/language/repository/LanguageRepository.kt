package com.telvinor.android.domain.language.repository

import com.telvinor.android.domain.language.model.Language

interface LanguageRepository {
    fun getCurrentLanguage(): Language
}
