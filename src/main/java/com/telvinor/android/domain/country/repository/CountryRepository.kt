/*
 * Gives the current country, either as a nullable property or through a suspending call.
 */
package com.telvinor.android.domain.country.repository

import com.telvinor.android.domain.country.model.Country

interface CountryRepository {
    val country: Country?

    suspend fun getCountry(): Country
}
