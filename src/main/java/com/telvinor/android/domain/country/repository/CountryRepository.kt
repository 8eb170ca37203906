package com.telvinor.android.domain.country.repository

import com.telvinor.android.domain.country.model.Country

interface CountryRepository {
    fun getCountry(): Country
}
