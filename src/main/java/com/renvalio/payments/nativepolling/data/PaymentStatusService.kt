package com.renvalio.payments.nativepolling.data

import appconfig.gsonService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import javax.inject.Singleton

/** The payments server's status of one payment; the PSP's return values finish it. */
interface PaymentStatusService {
    @GET("payments/{paymentId}/status")
    suspend fun getPaymentStatus(
        @Path("paymentId") paymentId: String,
        @Query("orderId") orderId: String?,
        @Query("redirectResult") redirectResult: String?,
        @Query("amazonCheckoutSessionId") amazonCheckoutSessionId: String?,
        @Query("amazonAction") amazonAction: String?,
    ): PaymentStatusResponse
}

data class PaymentStatusResponse(val paymentId: String?, val status: String?)

@Module
@InstallIn(SingletonComponent::class)
object PaymentStatusServiceModule {
    /** The payments server; the setting standin.server.url points it at this machine. */
    @Provides
    @Singleton
    fun providePaymentStatusService(): PaymentStatusService = gsonService("https://payments.renvalio.example/")
}
