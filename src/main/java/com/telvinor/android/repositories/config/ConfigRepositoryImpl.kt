package com.telvinor.android.repositories.config

import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.repositories.config.language.LanguageRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/** The country the app runs in and the language the user chose, from their repositories. */
class ConfigRepositoryImpl @Inject constructor(
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
) : ConfigRepository {
    override fun getCountry(): Country = checkNotNull(countryRepository.country)

    override fun getLanguage(): Language = runBlocking { languageRepository.getCurrentLanguage() }

    /** The language is the country's own: the one named like it (nl in NL), else English. */
    override fun languageIsCountryDefault() = Language.getByIso(getCountry().isoCode.lowercase()) == getLanguage()
}
