package com.telvinor.android.core.orderdetail.usecase

import com.telvinor.android.util.Result
import java.math.BigDecimal
import javax.inject.Inject

/** The order total the tip options are worked out from: the products and the delivery cost, less the discount. */
class GetTippingOrderTotal @Inject constructor() {
    fun execute(params: Params): Result<BigDecimal> =
        Result.Success(params.prices.fold(BigDecimal.ZERO, BigDecimal::add) - params.discount)

    data class Params(val prices: List<BigDecimal>, val discount: BigDecimal)
}
