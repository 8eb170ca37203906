/*
 * Declares the payment data-source contracts: remote fetches of payment methods and iDEAL banks
 * that report failure inside a result, a local method list, and stores for the chosen method,
 * sub-payment and psu id.
 */
package com.telvinor.android.data.payment.datasource

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.data.payment.datasource.parameters.PaymentMethodsDataParameters
import com.telvinor.android.data.payment.model.IdealBanksDataModel
import com.telvinor.android.data.payment.model.PaymentMethodsDataError
import com.telvinor.android.data.payment.model.PaymentMethodsDataModel

interface PaymentMethodsRemoteDataSource {
    /**
     * Any of the last used bank id, customer id and psu id may be null; failures come back as
     * PaymentMethodsDataError, not as a throw.
     */
    suspend fun getPaymentMethods(
        params: PaymentMethodsDataParameters,
        lastUsedBankId: String?,
        customerId: String?,
        psuId: String?
    ): TResult<PaymentMethodsDataModel, PaymentMethodsDataError>
}

interface IdealBanksRemoteDataSource {
    /**
     * A failure is the Throwable carried inside the result.
     */
    suspend fun fetch(languageCode: String): TResult<IdealBanksDataModel, Throwable>
}

/** The methods the app offers without the payments hub, with the cached iDEAL banks. */
interface LocalPaymentMethodsDataSource {
    suspend fun getPaymentMethods(params: PaymentMethodsDataParameters, idealBanks: IdealBanksDataModel?): PaymentMethodsDataModel?
}

interface SelectedPaymentMethodIdDataSource {
    suspend fun getSelectedPaymentMethodId(): String?
    suspend fun setSelectedPaymentMethodId(paymentMethodId: String)
}

/**
 * Keeps a sub-payment name per payment method id, plus one selected sub-payment id and one psu id.
 */
interface SelectedSubPaymentLocalDataSource {
    suspend fun getSelectedSubPayment(paymentMethodId: String): String?
    suspend fun setSelectedSubPayment(paymentMethodId: String, subPaymentName: String)
    suspend fun getSelectedSubPaymentId(): String?
    suspend fun setSelectedSubPaymentId(subPaymentMethodId: String)
    suspend fun getPsuId(): String?
    suspend fun setPsuId(psuId: String)
}

interface PaypalClientMetaDataSource {
    suspend fun getPaypalClientMetaDataId(): String?
}
