/*
 * Adds the BFF's search and payment-method data sources to Hilt's singleton graph. Each provider
 * builds a BFF graph through AppBffComponent from the application context, the injected
 * configuration and new UserInfoPreferences, then takes one data source from it.
 */
package com.telvinor.android.di.assistant

import android.content.Context
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.commonkotlin.preferences.UserInfoPreferences
import com.telvinor.android.data.payment.datasource.PaymentMethodsRemoteDataSource
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The BFF's search and payment methods, from the BFF graph, for the app's Hilt graph. */
@Module
@InstallIn(SingletonComponent::class)
object BffSearchModule {
    @Provides
    @Singleton
    fun searchRemoteDataSource(@ApplicationContext context: Context, configuration: TakeawayConfiguration): SearchRemoteDataSource =
        AppBffComponent.create(context, configuration, UserInfoPreferences(context)).searchRemoteDataSource()

    @Provides
    @Singleton
    fun paymentMethodsRemoteDataSource(@ApplicationContext context: Context, configuration: TakeawayConfiguration): PaymentMethodsRemoteDataSource =
        AppBffComponent.create(context, configuration, UserInfoPreferences(context)).paymentsRemoteDataSource()
}
