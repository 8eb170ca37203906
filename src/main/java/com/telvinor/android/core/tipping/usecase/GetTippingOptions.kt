/*
 * Implements ResultUseCase by passing the order total to the tipping service. Any exception
 * becomes CommonError.Other, so callers get either the options or an error.
 */
package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.core.tipping.model.TippingOption
import com.telvinor.android.domain.base.ResultUseCase
import com.telvinor.android.repositories.tipping.TippingService
import java.math.BigDecimal
import javax.inject.Inject

/** The tips the tipping server offers for an order of the given total. */
class GetTippingOptions @Inject constructor(private val service: TippingService) : ResultUseCase<GetTippingOptions.Params, List<TippingOption>> {

    override suspend fun execute(params: Params): TResult<List<TippingOption>, CommonError> = try {
        success(service.getTippingOptions(params.orderTotal))
    } catch (e: Exception) {
        error(CommonError.Other(e))
    }

    /**
     * The total is sent as given; any rounding must be done before calling.
     */
    data class Params(val orderTotal: BigDecimal)
}
