package com.renvalio.checkout.api

import com.renvalio.checkout.api.model.request.CheckoutUpdateRequestBody
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import javax.inject.Singleton

/** The checkout server: updates of a checkout (JSON Patch operations) and the placing of its order. */
interface CheckoutService {
    @PATCH("checkout/{checkoutId}")
    suspend fun update(@Path("checkoutId") checkoutId: String, @Body operations: List<CheckoutUpdateRequestBody>)

    @POST("checkout/{checkoutId}/orders")
    suspend fun placeOrder(@Path("checkoutId") checkoutId: String, @Body request: PlaceOrderRequest): PlaceOrderResponse
}

@Serializable
data class PlaceOrderRequest(val paymentType: String, val paymentProviderId: String?, val paymentToken: String? = null)

/** The placed order; an online payment brings the PSP page it is paid on. */
@Serializable
data class PlaceOrderResponse(val orderId: String, val paymentId: String? = null, val pspUrl: String? = null)

@Module
@InstallIn(SingletonComponent::class)
object CheckoutServiceModule {
    /** The checkout server; the setting standin.server.url points it at this machine. */
    @Provides
    @Singleton
    fun provideCheckoutService(): CheckoutService = Retrofit.Builder()
        .baseUrl(System.getProperty("standin.server.url") ?: "https://checkout.renvalio.example/")
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(CheckoutService::class.java)
}
