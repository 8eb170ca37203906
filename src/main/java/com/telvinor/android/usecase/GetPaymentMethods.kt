/*
 * Reads the country and language from the config repository and asks the payment method repository
 * for that country's methods. It returns the ids of the methods whose status is available.
 * Exceptions become CommonError.Other.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.payment.repository.PaymentMethodRepository
import com.telvinor.android.domain.payment.repository.parameters.PaymentMethodsParameters
import com.telvinor.android.repositories.config.ConfigRepository
import javax.inject.Inject

/** The ids of the payment methods the country in use offers and that are available now. */
class GetPaymentMethods @Inject constructor(
    private val configRepository: ConfigRepository,
    private val paymentMethodRepository: PaymentMethodRepository
) : NoParamsResultUseCase<Set<String>, CommonError> {

    override suspend fun execute(): TResult<Set<String>, CommonError> = try {
        val country = configRepository.getCountry()
        val parameters = PaymentMethodsParameters(country.isoCode, configRepository.getLanguage().iso, country.recurringPaymentsEnabled)
        // A null list counts as empty and gives a successful empty set.
        val methods = paymentMethodRepository.getPaymentMethods(parameters).orEmpty()
        // Duplicate ids collapse in the set. For example, two available methods that share one id
        // give a one-element set.
        success(methods.filter { it.status.isAvailable }.map { it.id }.toSet())
    } catch (e: Exception) {
        error(CommonError.Other(e))
    }
}
