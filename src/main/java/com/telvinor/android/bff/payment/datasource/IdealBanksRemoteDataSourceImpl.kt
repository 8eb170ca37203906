/*
 * Reads the iDEAL banks out of the Dutch payment-method list: it asks with "NL" in the given
 * language, takes the method whose id equals IDEAL and returns its sub-payment methods. A missing
 * method, or one without sub-payments, gives an empty bank list that is still a success; a failed
 * fetch becomes an Error carrying the failure's cause.
 */
package com.telvinor.android.bff.payment.datasource

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.data.payment.datasource.IdealBanksRemoteDataSource
import com.telvinor.android.data.payment.datasource.PaymentMethodsRemoteDataSource
import com.telvinor.android.data.payment.datasource.parameters.PaymentMethodsDataParameters
import com.telvinor.android.data.payment.model.IdealBanksDataModel
import javax.inject.Inject

/** iDEAL's banks (iDEAL is Dutch), as the BFF's payment methods of NL list them under iDEAL. */
class IdealBanksRemoteDataSourceImpl @Inject constructor(
    private val paymentMethodsRemoteDataSource: PaymentMethodsRemoteDataSource,
) : IdealBanksRemoteDataSource {

    override suspend fun fetch(languageCode: String): TResult<IdealBanksDataModel, Throwable> =
        when (val result = paymentMethodsRemoteDataSource.getPaymentMethods(PaymentMethodsDataParameters("NL", languageCode, false), null, null, null)) {
            is TResult.Success -> TResult.Success(IdealBanksDataModel(result.value.paymentMethods.find { it.id == IDEAL }?.subPaymentMethods.orEmpty()))
            is TResult.Error -> TResult.Error(result.error.cause)
        }

    private companion object {
        const val IDEAL = "3"
    }
}
