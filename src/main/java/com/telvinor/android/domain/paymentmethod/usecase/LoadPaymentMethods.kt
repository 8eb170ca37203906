/*
 * Loads payment methods into the repository for the current language and country and reports a
 * failed load as a CommonError result rather than a thrown exception. It reads the language and
 * country, builds the parameters from them, including the recurring-payments flag, and passes them
 * with the customer id to the repository.
 */
package com.telvinor.android.domain.paymentmethod.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.mapError
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.payment.repository.PaymentMethodRepository
import com.telvinor.android.domain.payment.repository.parameters.PaymentMethodsParameters
import javax.inject.Inject

class LoadPaymentMethods @Inject constructor(
    private val languageRepository: LanguageRepository,
    private val countryRepository: CountryRepository,
    private val paymentsRepository: PaymentMethodRepository
) : CompletableUseCase<LoadPaymentMethods.Parameters> {

    data class Parameters(val customerId: String?)

    override suspend fun execute(params: Parameters): TResult<Unit, CommonError> {
        val language = languageRepository.getCurrentLanguage()
        val country = countryRepository.getCountry()
        val result: TResult<Unit, Throwable> = try {
            val paymentMethodsParameters = PaymentMethodsParameters(
                countryIso = country.isoCode,
                languageCode = language.iso,
                isRecurringPaymentsEnabled = country.recurringPaymentsEnabled
            )
            // A null customer id is passed as an empty string, so this call never gives the
            // repository null even though its parameter type allows it.
            paymentsRepository.loadPaymentMethods(
                paymentMethodsParameters,
                params.customerId.orEmpty()
            )
            success(Unit)
        } catch (e: Throwable) {
            error(e)
        }
        /**
         * Only the error side is converted: a success stays Unit, and each caught Throwable is
         * wrapped as it is in CommonError.Other.
         */
        return result.mapError { CommonError.Other(it) }
    }
}
