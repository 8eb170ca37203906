/*
 * Wires the menu, basket, cash and payment pieces into Hilt's singleton component: the interface
 * module binds each repository or data source interface to its implementation, and the object
 * module builds the Retrofit menu service from the configured default URL, the feature manager
 * over the flag lookup, fixed toggles, empty item-selection analytics and PayPal metadata, and the
 * DataStore behind the selected payment. None of these bindings sets a scope except that
 * DataStore, so sharing elsewhere follows each implementation's own annotation.
 */
package com.telvinor.android.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import appconfig.AppConfiguration
import com.telvinor.android.bff.payment.datasource.IdealBanksRemoteDataSourceImpl
import com.telvinor.android.data.basket.repository.BasketRepositoryImpl
import com.telvinor.android.data.menu.repository.MenuRepositoryImpl
import com.telvinor.android.data.payment.datasource.IdealBanksRemoteDataSource
import com.telvinor.android.data.payment.datasource.LocalPaymentMethodsDataSource
import com.telvinor.android.data.payment.datasource.PaypalClientMetaDataSource
import com.telvinor.android.data.payment.datasource.SelectedPaymentMethodIdDataSource
import com.telvinor.android.data.payment.datasource.SelectedSubPaymentLocalDataSource
import com.telvinor.android.data.payment.repository.PaymentMethodRepositoryImpl
import com.telvinor.android.di.assistant.RemoteFeatureToggles
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.domain.cash.repository.CashCompositionRepository
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.menu.repository.MenuRepository
import com.telvinor.android.domain.payment.repository.PaymentMethodRepository
import com.telvinor.android.local.cash.CashCompositionRepositoryImpl
import com.telvinor.android.local.datastore.DataStoreQualifier
import com.telvinor.android.local.datastore.DataStoreTarget
import com.telvinor.android.local.payment.LocalPaymentMethodsDataSourceImpl
import com.telvinor.android.local.payment.SelectedPaymentMethodIdDataSourceImpl
import com.telvinor.android.local.payment.SelectedSubPaymentLocalDataSourceImpl
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.menu.MenuService
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import features.FeatureManagement
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/** The menu, basket and payment repositories the menu view model's use cases read. */
@Module
@InstallIn(SingletonComponent::class)
interface MenuModule {
    /**
     * MenuRepositoryImpl caches in an instance field, so only callers that share an instance share
     * its cached menus.
     */
    @Binds
    fun menuRepository(repository: MenuRepositoryImpl): MenuRepository

    /**
     * BasketRepositoryImpl needs the graph's BasketService and reads the server's current basket
     * on every call.
     */
    @Binds
    fun basketRepository(repository: BasketRepositoryImpl): BasketRepository

    @Binds
    fun cashCompositionRepository(repository: CashCompositionRepositoryImpl): CashCompositionRepository

    @Binds
    fun paymentMethodRepository(repository: PaymentMethodRepositoryImpl): PaymentMethodRepository

    @Binds
    fun selectedPaymentMethodIdDataSource(dataSource: SelectedPaymentMethodIdDataSourceImpl): SelectedPaymentMethodIdDataSource

    @Binds
    fun selectedSubPaymentLocalDataSource(dataSource: SelectedSubPaymentLocalDataSourceImpl): SelectedSubPaymentLocalDataSource

    @Binds
    fun localPaymentMethodsDataSource(dataSource: LocalPaymentMethodsDataSourceImpl): LocalPaymentMethodsDataSource

    @Binds
    fun idealBanksRemoteDataSource(dataSource: IdealBanksRemoteDataSourceImpl): IdealBanksRemoteDataSource
}

/** The country's menu server, the feature flags and toggles, and the selected-payment store. */
@Module
@InstallIn(SingletonComponent::class)
object MenuServiceModule {
    /**
     * Unscoped, so each injection builds a new Retrofit and service proxy and reads defaultUrl at
     * that moment; a base URL without a trailing slash makes baseUrl throw. GsonConverterFactory
     * maps JSON bodies to and from the service's types.
     */
    @Provides
    fun menuService(appConfiguration: AppConfiguration): MenuService = Retrofit.Builder()
        .baseUrl(appConfiguration.defaultUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(MenuService::class.java)

    /** The feature flags in the app's preferences. */
    @Provides
    fun featureManager(featureManagement: FeatureManagement): FeatureManager = FeatureManager(featureManagement::isEnabled)

    /**
     * Returns the RemoteFeatureToggles instance itself, so every injection gets that same one and
     * any state it holds is app-wide.
     */
    @Provides
    fun featureToggleRepository(): FeatureToggleRepository = RemoteFeatureToggles

    /** Item selections are not tracked yet: the repository has no members. */
    @Provides
    fun selectItemAnalyticsRepository(): SelectItemAnalyticsRepository = object : SelectItemAnalyticsRepository {}

    /** PayPal's data collector is not in the build (PayPal is a stand-in), so no client metadata id is collected. */
    @Provides
    fun paypalClientMetaDataSource(): PaypalClientMetaDataSource = object : PaypalClientMetaDataSource {
        override suspend fun getPaypalClientMetaDataId(): String? = null
    }

    /**
     * Singleton because DataStore permits one active instance per file; a second one for
     * "selected_payment" would throw on use. Injection sites must carry the same qualifier, or
     * Hilt looks for an unqualified DataStore<Preferences>.
     */
    @Provides
    @Singleton
    @DataStoreQualifier(DataStoreTarget.SELECTED_PAYMENT)
    fun selectedPaymentDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("selected_payment") }
}
