/*
 * Declares what the BFF graph hands out. Each accessor returns a data-layer interface, so callers
 * depend on those and not on the BFF classes behind them. The graph is built through Factory from
 * three values supplied from outside.
 */
package com.telvinor.android.bff.di

import android.content.Context
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.commonkotlin.preferences.UserInfoPreferences
import com.telvinor.android.data.appdeprecation.datasource.AppDeprecationRemoteDataSource
import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource
import com.telvinor.android.data.authentication.datasource.JwtDataSource
import com.telvinor.android.data.cpc.datasource.CostPerClickRemoteDataSource
import com.telvinor.android.data.customerservice.datasource.CustomerServiceUrlRemoteDataSource
import com.telvinor.android.data.payment.datasource.PaymentMethodsRemoteDataSource
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource

/**
 * The BFF graph: the remote data sources over the app's backend-for-frontend. Dagger's output for it
 * is committed (DaggerBffComponent), so it carries no @Component.
 */
interface BffComponent {
    fun searchRemoteDataSource(): SearchRemoteDataSource
    fun assistantRemoteDataSource(): AssistantRemoteDataSource
    fun paymentsRemoteDataSource(): PaymentMethodsRemoteDataSource
    /**
     * Returns JwtDataSource, the token side of the data layer.
     */
    fun jwtRemoteDataSource(): JwtDataSource
    fun costPerClickRemoteDataSource(): CostPerClickRemoteDataSource
    fun customerServiceUrlRemoteDataSource(): CustomerServiceUrlRemoteDataSource
    fun appDeprecationRemoteDataSource(): AppDeprecationRemoteDataSource

    /**
     * The caller supplies the Context, TakeawayConfiguration and UserInfoPreferences.
     * HeaderInterceptor reads webServiceVersion from that configuration class for x-api-version.
     * JwtAuthenticator and JwtDataSourceImpl take UserInfoPreferences, where the tokens are kept.
     */
    interface Factory {
        fun create(context: Context, configuration: TakeawayConfiguration, userInfoPreferences: UserInfoPreferences): BffComponent
    }
}
