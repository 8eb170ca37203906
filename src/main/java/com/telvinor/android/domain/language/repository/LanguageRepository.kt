/*
 * Supplies the app's current language through one suspending call.
 */
package com.telvinor.android.domain.language.repository

import com.telvinor.android.domain.config.model.Language

interface LanguageRepository {
    suspend fun getCurrentLanguage(): Language
}
