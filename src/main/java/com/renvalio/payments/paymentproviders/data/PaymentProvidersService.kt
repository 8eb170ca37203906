/*
 * Declares the Retrofit calls made to the payments server for the providers screen: fetching the
 * providers for a merchant and currency, and deleting one by its id. The Hilt module builds a
 * single instance through gsonService, so every injection point shares one client.
 */
package com.renvalio.payments.paymentproviders.data

import appconfig.gsonService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import javax.inject.Singleton

/** The payments server's providers for a merchant, saved ones among them. */
interface PaymentProvidersService {
    @GET("payments/providers")
    suspend fun getProviders(@Query("merchantId") merchantId: String?, @Query("currency") currency: String?): PaymentProvidersResponse

    @DELETE("payments/providers/{paymentProviderId}")
    suspend fun deleteProvider(@Path("paymentProviderId") paymentProviderId: String)
}

/**
 * providers may be null in the JSON; PaymentProvidersViewModel turns that into an empty list.
 */
data class PaymentProvidersResponse(val providers: List<PaymentProvider>?)

data class PaymentProvider(val id: String, val paymentType: String, val title: String, val subtitle: String?, val isSaved: Boolean)

@Module
@InstallIn(SingletonComponent::class)
object PaymentProvidersServiceModule {
    /** The payments server; the setting standin.server.url points it at this machine. */
    @Provides
    @Singleton
    fun providePaymentProvidersService(): PaymentProvidersService = gsonService("https://payments.renvalio.example/")
}
