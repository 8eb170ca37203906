/*
 * Declares the call that cancels a payment on the payments server by its id and returns the body
 * untyped, with a Hilt module that builds a single instance through gsonService.
 */
package com.renvalio.payments.paymentswebview.data

import appconfig.gsonService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.http.POST
import retrofit2.http.Path
import javax.inject.Singleton

interface PaymentCancelService {
    @POST("payments/{paymentId}/cancel")
    suspend fun cancelPayment(@Path("paymentId") paymentId: String): Any
}

@Module
@InstallIn(SingletonComponent::class)
object PaymentCancelServiceModule {
    /** The payments server; the setting standin.server.url points it at this machine. */
    @Provides
    @Singleton
    fun providePaymentCancelService(): PaymentCancelService = gsonService("https://payments.renvalio.example/")
}
