package com.telvinor.android.bff.payment.datasource

import com.telvinor.android.bff.payment.mapper.PaymentMethodsApiMapper
import com.telvinor.android.bff.payment.mapper.PaymentMethodsErrorApiMapper
import com.telvinor.android.bff.payment.service.PaymentMethodsService
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.mapError
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.data.payment.datasource.PaymentMethodsRemoteDataSource
import com.telvinor.android.data.payment.datasource.parameters.PaymentMethodsDataParameters
import com.telvinor.android.data.payment.model.PaymentMethodsDataError
import com.telvinor.android.data.payment.model.PaymentMethodsDataModel

import javax.inject.Inject

/**
 * Implementation of [PaymentMethodsRemoteDataSource] for retrieving payment methods.
 *
 * This implementation uses [paymentMethodsService] to request the payment methods
 * and [paymentMethodsMapper] to map the response to a data model.
 * Any failure during the request is mapped through [paymentMethodsErrorMapper].
 */

internal class PaymentMethodsRemoteDataSourceImpl @Inject constructor(
    private val paymentMethodsService: PaymentMethodsService,
    private val paymentMethodsMapper: PaymentMethodsApiMapper,
    private val paymentMethodsErrorMapper: PaymentMethodsErrorApiMapper
) : PaymentMethodsRemoteDataSource {

    override suspend fun getPaymentMethods(
        params: PaymentMethodsDataParameters,
        lastUsedBankId: String?,
        customerId: String?,
        psuId: String?
    ): TResult<PaymentMethodsDataModel, PaymentMethodsDataError> {
        // Any Throwable from the service call or from mapping becomes an error result. mapError
        // then converts only that error side through paymentMethodsErrorMapper, so a successful mapping
        // passes through unchanged.
        return try {
            // Country and language always come from params. The three optional ids are forwarded
            // exactly as received, nulls included.
            val paymentMethodsApiModel = paymentMethodsService.getPaymentMethods(params.countryIso, params.languageCode, lastUsedBankId, customerId, psuId)
            success(paymentMethodsMapper.mapToData(paymentMethodsApiModel))
        } catch (e: Throwable) {
            error(e)
        }.mapError { paymentMethodsErrorMapper.mapToData(it) }
    }
}
