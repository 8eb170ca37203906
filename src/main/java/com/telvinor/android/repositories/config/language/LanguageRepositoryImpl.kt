/*
 * Keeps the chosen language as its ISO code in a private preferences file. Reading falls back to
 * the device locale's language when nothing has been saved, and either code is turned back into a
 * Language through getByIso.
 */
package com.telvinor.android.repositories.config.language

import android.content.Context
import com.telvinor.android.domain.config.model.Language
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/** The language the user chose, kept in the app's preferences; until then the device's language. */
class LanguageRepositoryImpl @Inject constructor(@ApplicationContext context: Context) : LanguageRepository {
    private val preferences = context.getSharedPreferences("LanguagePreferences", Context.MODE_PRIVATE)

    /**
     * Example: with no saved key on a German-locale device, "de" is passed to getByIso.
     */
    override suspend fun getCurrentLanguage(): Language =
        Language.getByIso(preferences.getString(KEY_LANGUAGE, null) ?: Locale.getDefault().language)

    override fun changeLanguage(language: Language) {
        preferences.edit().putString(KEY_LANGUAGE, language.iso).apply()
    }

    private companion object {
        const val KEY_LANGUAGE = "language"
    }
}
