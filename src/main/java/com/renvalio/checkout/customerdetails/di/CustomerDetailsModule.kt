/*
 * Supplies Hilt-injected code with a FeatureManagement, a MoneyFormatter and a Google Pay
 * PaymentsClient by calling the app's own module classes directly. None of the three providers is
 * scoped, so Hilt calls the method again for every injection and makes fresh module objects each
 * time. The money formatter takes the FeatureManagement from the first provider, so its currency
 * flag reads the same preferences.
 */
package com.renvalio.checkout.customerdetails.di

import android.app.Application
import appconfig.CountryCode
import com.google.android.gms.wallet.PaymentsClient
import com.renvalio.di.features.FeatureBgCurrency
import com.renvalio.di.modules.AppModule
import com.renvalio.di.modules.PreferencesModule
import com.renvalio.di.modules.UtilitiesModule
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import features.FeatureManagement
import money.MoneyFormatter

/** The app graph's feature flags, money formatter and Google Pay client, for the Hilt screens, made as the app graph makes them. */
@Module
@InstallIn(SingletonComponent::class)
object CustomerDetailsModule {
    /**
     * Reads flags from the SharedPreferences that PreferencesModule returns for the application,
     * the same source DaggerAppComponent's featureManagementProvider uses.
     */
    @Provides
    fun featureManagement(application: Application): FeatureManagement =
        FeatureManagement(PreferencesModule().providesPreferences(application))

    /**
     * Wraps the injected flags in FeatureBgCurrency before handing them to UtilitiesModule, so the
     * formatter's currency output follows that flag.
     */
    @Provides
    fun moneyFormatter(countryCode: CountryCode, featureManagement: FeatureManagement): MoneyFormatter =
        UtilitiesModule().provideMoneyFormatter(countryCode, FeatureBgCurrency(featureManagement))

    /**
     * Built from the application context by AppModule on each injection.
     */
    @Provides
    fun paymentsClient(application: Application): PaymentsClient = AppModule().providesPaymentsClient(application)
}
