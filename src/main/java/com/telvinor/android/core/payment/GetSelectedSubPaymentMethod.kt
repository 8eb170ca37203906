package com.telvinor.android.core.payment

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.ResultUseCase
import com.telvinor.android.domain.payment.repository.PaymentMethodRepository
import javax.inject.Inject

/** The sub-payment (e.g. the bank) last chosen for a payment method, by its name; null when none was chosen. */
class GetSelectedSubPaymentMethod @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository
) : ResultUseCase<GetSelectedSubPaymentMethod.Parameters, String?> {

    override suspend fun execute(params: Parameters): TResult<String?, CommonError> = try {
        success(paymentMethodRepository.getSelectedSubPayment(params.paymentMethodId))
    } catch (e: Exception) {
        error(CommonError.Other(e))
    }

    data class Parameters(val paymentMethodId: String)
}
