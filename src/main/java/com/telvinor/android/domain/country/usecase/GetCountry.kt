/*
 * Exposes the repository's country as a result. The return type is narrowed to Success, so it
 * never yields an error value, and anything getCountry throws reaches the caller.
 */
package com.telvinor.android.domain.country.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import javax.inject.Inject

class GetCountry @Inject constructor(
    private val countryRepository: CountryRepository
) : NoParamsResultUseCase<Country, CommonError> {

    override suspend fun execute(): TResult.Success<Country> {
        return success(countryRepository.getCountry())
    }
}
