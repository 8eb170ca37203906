/*
 * Runs PaymentMethodRepositoryImpl on data sources defined in the test. The remote source records
 * the arguments of each successful call and can be made to fail. The local source builds an iDEAL
 * method from the fetched bank list, and the selected sub-payment is kept in a DataStore file
 * under a temporary folder. LoadPaymentMethods sits on top and supplies NL language and country.
 * The tests set a sub-payment, load, and read the repository back, or force the hub to fail and
 * check the local fallback.
 */
package com.telvinor.android.payment

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.core.payment.SetSelectedSubPaymentMethod
import com.telvinor.android.data.generic.KeyValueMemoryDataSource
import com.telvinor.android.data.generic.ValueMemoryDataSource
import com.telvinor.android.data.payment.datasource.IdealBanksRemoteDataSource
import com.telvinor.android.data.payment.datasource.LocalPaymentMethodsDataSource
import com.telvinor.android.data.payment.datasource.PaymentMethodsRemoteDataSource
import com.telvinor.android.data.payment.datasource.PaypalClientMetaDataSource
import com.telvinor.android.data.payment.datasource.SelectedPaymentMethodIdDataSource
import com.telvinor.android.data.payment.datasource.parameters.PaymentMethodsDataParameters
import com.telvinor.android.data.payment.mapper.PaymentsDataModelMapper
import com.telvinor.android.data.payment.model.IdealBanksDataModel
import com.telvinor.android.data.payment.model.PaymentMethodDataModel
import com.telvinor.android.data.payment.model.PaymentMethodsDataError
import com.telvinor.android.data.payment.model.PaymentMethodsDataModel
import com.telvinor.android.data.payment.model.SubPaymentMethodDataModel
import com.telvinor.android.data.payment.repository.PaymentMethodRepositoryImpl
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.payment.model.OnlinePaymentMethod
import com.telvinor.android.domain.payment.repository.parameters.PaymentMethodsParameters
import com.telvinor.android.domain.paymentmethod.usecase.LoadPaymentMethods
import com.telvinor.android.local.payment.SelectedSubPaymentLocalDataSourceImpl
import com.telvinor.android.repository.placeorder.PlaceOrderParameters.RecurringPaymentStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class PaymentMethodRepositoryTest {
    /**
     * A new folder per test. repository and loadPaymentMethods are lazy, so they are built on
     * first use inside a test, after the rule has created the folder that newFile writes into.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * The hub answers with PayPal, id "18", alone, so its methods are easy to tell from the local
     * iDEAL, id "3".
     */
    private val hubMethods = PaymentMethodsDataModel(listOf(PaymentMethodDataModel("18", "PayPal", "paypal", PaymentMethodDataModel.Type.ONLINE)))
    /**
     * Each entry is [countryIso, lastUsedBankId, customerId, psuId]. Failed calls add nothing.
     */
    private val remoteCalls = mutableListOf<List<String?>>()
    /**
     * Both flags are read at call time, so a test can flip them before loading.
     */
    private var remoteFails = false
    private var hub = true

    private val remote = object : PaymentMethodsRemoteDataSource {
        override suspend fun getPaymentMethods(params: PaymentMethodsDataParameters, lastUsedBankId: String?, customerId: String?, psuId: String?) =
            if (remoteFails) TResult.Error(PaymentMethodsDataError(IllegalStateException("503")))
            else TResult.Success(hubMethods).also { remoteCalls += listOf(params.countryIso, lastUsedBankId, customerId, psuId) }
    }
    private val idealBanks = object : IdealBanksRemoteDataSource {
        // The bank name carries the language code it was fetched with, so the fallback test can
        // see that "nl" was passed.
        override suspend fun fetch(languageCode: String) = TResult.Success(IdealBanksDataModel(listOf(SubPaymentMethodDataModel("ING", "ING $languageCode"))))
    }
    private val local = object : LocalPaymentMethodsDataSource {
        // The local iDEAL carries whatever banks were fetched, or null sub-methods when none were
        // given.
        override suspend fun getPaymentMethods(params: PaymentMethodsDataParameters, idealBanks: IdealBanksDataModel?) =
            PaymentMethodsDataModel(listOf(PaymentMethodDataModel("3", "iDEAL", "ideal", PaymentMethodDataModel.Type.ONLINE,
                subPaymentMethods = idealBanks?.banks)))
    }
    private val selectedId = object : SelectedPaymentMethodIdDataSource {
        var id: String? = null
        override suspend fun getSelectedPaymentMethodId() = id
        override suspend fun setSelectedPaymentMethodId(paymentMethodId: String) { id = paymentMethodId }
    }
    private val toggles = object : FeatureToggleRepository {
        // A getter rather than a stored value, so later changes to hub are seen.
        override val paymentsHubEnabled get() = hub
        override val etaRangeEnabled = false
        override val magnesDataCollectionEnabled = true
        override fun isZendeskMessagingEnabled() = false
        override fun zendeskMessagingChannelKey() = null
        override fun zendeskChatCredentials() = null
    }
    private val repository by lazy {
        PaymentMethodRepositoryImpl(
            selectedId, remote, KeyValueMemoryDataSource(), PaymentsDataModelMapper(), idealBanks, ValueMemoryDataSource(), local,
            SelectedSubPaymentLocalDataSourceImpl(PreferenceDataStoreFactory.create { folder.newFile("selected_payment.preferences_pb") }),
            object : PaypalClientMetaDataSource { override suspend fun getPaypalClientMetaDataId() = "magnes-1" }, toggles
        )
    }
    private val nl = Country(isoCode = "NL", recurringPaymentsEnabled = true)
    private val loadPaymentMethods by lazy {
        LoadPaymentMethods(
            object : LanguageRepository { override suspend fun getCurrentLanguage() = Language.NL },
            object : CountryRepository { override val country = nl; override suspend fun getCountry() = nl },
            repository
        )
    }

    @Test
    fun loadsFromTheHubWithTheStoredBankAndPsuIdThenServesTheCache() = runBlocking {
        // This stores "ING Bank" with bank id "ING" for method "3". Its id is what the remote call
        // later receives as lastUsedBankId.
        assertTrue(SetSelectedSubPaymentMethod(repository).execute(SetSelectedSubPaymentMethod.Parameters("3", "ING Bank", "ING")) is TResult.Success)
        repository.psuId = "psu-7"
        Thread.sleep(200) // the Java setter writes in the background
        assertEquals(TResult.Success(Unit), loadPaymentMethods.execute(LoadPaymentMethods.Parameters("cust-1")))
        // Exactly one hub call was made, carrying NL, the stored bank id "ING", the customer
        // "cust-1" and the psuId "psu-7".
        assertEquals(listOf(listOf("NL", "ING", "cust-1", "psu-7")), remoteCalls)
        // After the load, the repository returns the hub's list, only PayPal, not the local iDEAL.
        val methods = repository.getPaymentMethods(PaymentMethodsParameters("NL", "nl", true))!!
        assertEquals(listOf("18"), methods.map { it.id })
        assertEquals("ING Bank", repository.getSelectedSubPayment("3"))
        assertEquals("ING", repository.lastSelectedBankId)
        assertEquals("magnes-1", repository.getPaypalClientMetaDataId("18", RecurringPaymentStatus.USE_SAVED_CREDENTIALS))
        // The meta-data id is returned for USE_SAVED_CREDENTIALS and null for NONE.
        assertNull(repository.getPaypalClientMetaDataId("18", RecurringPaymentStatus.NONE))
    }

    @Test
    fun hubFailureFallsBackToLocalMethodsWithIdealBanks() = runBlocking {
        // With the hub failing, the load result is not checked. Only the local methods that end up
        // in the repository are.
        remoteFails = true
        loadPaymentMethods.execute(LoadPaymentMethods.Parameters(null))
        val ideal = repository.getPaymentMethods(PaymentMethodsParameters("NL", "nl", true))!!.single() as OnlinePaymentMethod
        assertEquals(listOf("ING nl"), ideal.subPaymentMethods!!.map { it.name })
    }

    @Test
    fun blankSubPaymentIsRejectedAndLoadErrorsBecomeOther() = runBlocking {
        // A name of a single space counts as blank. It yields CommonError.Other and stores
        // nothing, so the selected sub-payment id stays null.
        val blank = SetSelectedSubPaymentMethod(repository).execute(SetSelectedSubPaymentMethod.Parameters("3", " ", "ING"))
        assertTrue((blank as TResult.Error).error is CommonError.Other)
        assertNull(repository.getSelectedSubPaymentId())
        // This repository delegates everything to the real one except loadPaymentMethods, which
        // throws. The check shows LoadPaymentMethods turns a thrown exception into
        // CommonError.Other.
        val failing = LoadPaymentMethods(
            object : LanguageRepository { override suspend fun getCurrentLanguage() = Language.NL },
            object : CountryRepository { override val country = nl; override suspend fun getCountry() = nl },
            object : com.telvinor.android.domain.payment.repository.PaymentMethodRepository by repository {
                override suspend fun loadPaymentMethods(parameters: PaymentMethodsParameters, customerId: String?) = throw IllegalStateException("down")
            }
        ).execute(LoadPaymentMethods.Parameters("c"))
        assertTrue((failing as TResult.Error).error is CommonError.Other)
    }
}
