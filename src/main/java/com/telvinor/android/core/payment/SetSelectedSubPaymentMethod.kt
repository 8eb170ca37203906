/*
 * Saves the user's chosen sub payment for a payment method through PaymentMethodRepository and
 * returns a TResult instead of throwing. A blank payment method id or sub payment name ends the
 * call with CommonError.Other before anything is written. Any exception from the repository is
 * caught and mapped to a CommonError.
 */
package com.telvinor.android.core.payment

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.error.mapThrowableToCommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.payment.repository.PaymentMethodRepository
import javax.inject.Inject

class SetSelectedSubPaymentMethod @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository
) : CompletableUseCase<SetSelectedSubPaymentMethod.Parameters> {

    override suspend fun execute(parameters: Parameters): TResult<Unit, CommonError> {
        return try {
            // Both checks run before the repository writes, so a blank id or name leaves the
            // stored selection untouched.
            if (parameters.paymentMethodId.isBlank()) {
                return error(CommonError.Other(IllegalStateException("Empty payment method id")))
            }
            if (parameters.subPaymentName.isBlank()) {
                return error(CommonError.Other(IllegalStateException("Empty sub payment name")))
            }
            // The name is stored first, then the sub payment id in a separate call. If the first
            // call throws, the second is skipped. If the second throws, the first has already been
            // stored.
            paymentMethodRepository.setSelectedSubPayment(parameters.paymentMethodId, parameters.subPaymentName)
            paymentMethodRepository.setSelectedSubPaymentId(parameters.subPaymentMethodId)
            success(Unit)
        } catch (throwable: Throwable) {
            error(throwable)
        }.mapThrowableToCommonError()
    }

    data class Parameters(
        val paymentMethodId: String,
        val subPaymentName: String,
        val subPaymentMethodId: String
    )
}
