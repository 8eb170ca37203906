package com.telvinor.android.repositories.config

import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country

/** The app's configuration: the country and the language in use. */
interface ConfigRepository {
    fun getCountry(): Country
    fun getLanguage(): Language
    fun languageIsCountryDefault(): Boolean
}
