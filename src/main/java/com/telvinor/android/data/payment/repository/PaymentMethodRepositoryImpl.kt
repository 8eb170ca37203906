/*
 * Keeps the user's payment choices and loads the list of payment methods to offer. The selected
 * method ID, sub-payment values and PSU ID are read and written through local data sources.
 * loadPaymentMethods fills an in-memory cache keyed by country, language and recurring flag, and
 * getPaymentMethods reads that cache. When the cache has no entry, getPaymentMethods builds the
 * list from a local source plus any cached iDEAL banks. So getPaymentMethods returns remote data
 * only after loadPaymentMethods has succeeded for the same parameters. Two plain properties let
 * non-suspending callers read and write the sub-payment ID and PSU ID.
 */
package com.telvinor.android.data.payment.repository

import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.commonkotlin.result.isSuccess
import com.telvinor.android.data.generic.KeyValueMemoryDataSource
import com.telvinor.android.data.generic.ValueMemoryDataSource
import com.telvinor.android.data.payment.datasource.IdealBanksRemoteDataSource
import com.telvinor.android.data.payment.datasource.LocalPaymentMethodsDataSource
import com.telvinor.android.data.payment.datasource.PaymentMethodsRemoteDataSource
import com.telvinor.android.data.payment.datasource.PaypalClientMetaDataSource
import com.telvinor.android.data.payment.datasource.SelectedPaymentMethodIdDataSource
import com.telvinor.android.data.payment.datasource.SelectedSubPaymentLocalDataSource
import com.telvinor.android.data.payment.datasource.parameters.PaymentMethodsDataParameters
import com.telvinor.android.data.payment.mapper.PaymentsDataModelMapper
import com.telvinor.android.data.payment.model.IdealBanksDataModel
import com.telvinor.android.data.payment.model.PaymentMethodsDataModel
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.payment.model.PaymentMethod
import com.telvinor.android.domain.payment.repository.PaymentMethodRepository
import com.telvinor.android.domain.payment.repository.parameters.PaymentMethodsParameters
import com.telvinor.android.repository.placeorder.PlaceOrderParameters.RecurringPaymentStatus
import com.telvinor.android.repository.placeorder.PlaceOrderParameters.RecurringPaymentStatus.USE_SAVED_CREDENTIALS
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future

class PaymentMethodRepositoryImpl @Inject constructor(
    private val selectedPaymentMethodIdDataSource: SelectedPaymentMethodIdDataSource,
    private val paymentsRemoteDataSource: PaymentMethodsRemoteDataSource,
    private val paymentsMemoryDataSource: KeyValueMemoryDataSource<PaymentMethodsDataParameters, PaymentMethodsDataModel>,
    private val paymentsDataModelMapper: PaymentsDataModelMapper,
    private val idealBanksRemoteDataSource: IdealBanksRemoteDataSource,
    private val idealBanksMemoryDataSource: ValueMemoryDataSource<IdealBanksDataModel>,
    private val localPaymentMethodsDataSource: LocalPaymentMethodsDataSource,
    private val selectedSubPaymentLocalDataSource: SelectedSubPaymentLocalDataSource,
    private val paypalClientMetaDataSource: PaypalClientMetaDataSource,
    private val featureToggleManager: FeatureToggleRepository
) : PaymentMethodRepository {

    override suspend fun getSelectedPaymentMethodId(): String? = selectedPaymentMethodIdDataSource.getSelectedPaymentMethodId()

    override suspend fun setSelectedPaymentMethodId(paymentMethodId: String) {
        selectedPaymentMethodIdDataSource.setSelectedPaymentMethodId(paymentMethodId)
    }

    override suspend fun getSelectedSubPayment(paymentMethodId: String): String? = selectedSubPaymentLocalDataSource.getSelectedSubPayment(paymentMethodId)

    override suspend fun setSelectedSubPayment(paymentMethodId: String, subPaymentName: String) {
        selectedSubPaymentLocalDataSource.setSelectedSubPayment(paymentMethodId, subPaymentName)
    }

    override suspend fun getSelectedSubPaymentId(): String? = selectedSubPaymentLocalDataSource.getSelectedSubPaymentId()

    override suspend fun setSelectedSubPaymentId(subPaymentMethodId: String) {
        selectedSubPaymentLocalDataSource.setSelectedSubPaymentId(subPaymentMethodId)
    }

    override suspend fun getPsuId(): String? = selectedSubPaymentLocalDataSource.getPsuId()
    /**
     * Private, so the PSU ID is written only through the psuId property setter.
     */
    private suspend fun setPsuId(psuId: String) {
        selectedSubPaymentLocalDataSource.setPsuId(psuId)
    }

    /** Java interoperation layer **/
    override var lastSelectedBankId: String?
        get() = readJavaSelectedSubPaymentId()
        set(value) { writeJavaSelectedSubPaymentId(value) }

    /**
     * Same bridging as lastSelectedBankId: reading waits for the stored value, and assigning null
     * stores nothing.
     */
    override var psuId: String?
        get() = readJavaPsuId()
        set(value) { writeJavaPsuId(value) }

    /**
     * get() blocks the calling thread until the coroutine started in GlobalScope returns the
     * stored ID.
     */
    @Suppress("DeferredResultUnused")
    private fun readJavaSelectedSubPaymentId(): String? {
        return GlobalScope.future {
            getSelectedSubPaymentId()
        }.get()
    }

    /**
     * The future is never awaited, so the setter returns before the write finishes. A read made
     * right after may still see the old value, and a null ID launches a coroutine that does
     * nothing.
     */
    @Suppress("DeferredResultUnused")
    private fun writeJavaSelectedSubPaymentId(id: String?) {
        GlobalScope.future {
            id?.let { setSelectedSubPaymentId(it) }
        }
    }

    @Suppress("DeferredResultUnused")
    private fun readJavaPsuId(): String? {
        return GlobalScope.future {
            getPsuId()
        }.get()
    }

    @Suppress("DeferredResultUnused")
    private fun writeJavaPsuId(id: String?) {
        GlobalScope.future {
            id?.let { setPsuId(it) }
        }
    }

    /**
     * With the payments hub toggle off, only iDEAL banks are loaded and the payment-method cache
     * is left untouched. With it on, a remote fetch is tried first.
     */
    override suspend fun loadPaymentMethods(parameters: PaymentMethodsParameters, customerId: String?) {
        if (!featureToggleManager.paymentsHubEnabled) {
            loadIdealBanks(parameters)
        } else {
            // These parameters also serve as the cache key, so getPaymentMethods must build an
            // equal key from the same three fields to find this entry.
            val paymentMethodParameters = PaymentMethodsDataParameters(
                countryIso = parameters.countryIso,
                languageCode = parameters.languageCode,
                isRecurringPaymentsEnabled = parameters.isRecurringPaymentsEnabled
            )
            // A missing sub-payment ID or PSU ID is sent as an empty string, while customerId is
            // passed through even when null.
            val result = paymentsRemoteDataSource.getPaymentMethods(paymentMethodParameters,
                getSelectedSubPaymentId() ?: "", customerId,getPsuId()?:"")
            if (result.isSuccess()) {
                // A success holding null caches nothing, and any earlier entry under this key
                // stays.
                result.getSuccessValueOrNull()?.let { paymentsMemoryDataSource.set(paymentMethodParameters, it) }
            } else {
                // Fall back to loading the iDEAL banks when the remote call fails
                loadIdealBanks(parameters)
            }
        }
    }

    /**
     * Returns null only when neither the cache nor the local source yields data.
     */
    override suspend fun getPaymentMethods(parameters: PaymentMethodsParameters): Set<PaymentMethod>? {
        val paymentMethodParameters = PaymentMethodsDataParameters(
            countryIso = parameters.countryIso,
            languageCode = parameters.languageCode,
            isRecurringPaymentsEnabled = parameters.isRecurringPaymentsEnabled
        )
        // A cached remote result wins. Otherwise the local source gets the cached iDEAL banks,
        // which may be null if none were ever loaded.
        val paymentMethodsData = if (paymentsMemoryDataSource.get(paymentMethodParameters) != null) {
            paymentsMemoryDataSource.get(paymentMethodParameters)
        } else {
            localPaymentMethodsDataSource.getPaymentMethods(paymentMethodParameters, idealBanksMemoryDataSource.get())
        }
        return paymentMethodsData?.let { paymentsDataModelMapper.mapToDomain(it) }
    }

    private suspend fun loadIdealBanks(parameters: PaymentMethodsParameters) {
        // Only the exact country code "NL" triggers the fetch, so "nl" or any other country skips
        // it. A failed fetch leaves the previously cached banks in place.
        if (parameters.countryIso == "NL") {
            idealBanksRemoteDataSource.fetch(parameters.languageCode).getSuccessValueOrNull()?.let(idealBanksMemoryDataSource::set)
        }
    }

    /**
     * Yields an ID only when the payment ID is "18", the status is USE_SAVED_CREDENTIALS and the
     * magnes toggle is on. If any one of these fails, for example the same payment with a null
     * status, it returns null without calling the data source.
     */
    override suspend fun getPaypalClientMetaDataId(paymentId: String?, recurringPaymentStatus: RecurringPaymentStatus?): String? = when {
        paymentId == "18" && recurringPaymentStatus == USE_SAVED_CREDENTIALS && featureToggleManager.magnesDataCollectionEnabled ->
            paypalClientMetaDataSource.getPaypalClientMetaDataId()
        else -> null
    }
}
