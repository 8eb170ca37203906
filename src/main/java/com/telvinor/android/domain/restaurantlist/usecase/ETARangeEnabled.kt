/*
 * Exposes the ETA range feature toggle as a use case with no parameters, reading the flag from the
 * toggle repository on every execute and returning it as a success.
 */
package com.telvinor.android.domain.restaurantlist.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository

import javax.inject.Inject

class ETARangeEnabled @Inject constructor(private val featureToggleManager: FeatureToggleRepository): NoParamsResultUseCase<Boolean, CommonError> {
    override suspend fun execute(): TResult<Boolean, CommonError> = TResult.Success(
        featureToggleManager.etaRangeEnabled
    )
}
