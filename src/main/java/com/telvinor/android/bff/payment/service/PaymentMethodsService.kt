/*
 * Retrofit interface for a GET of the payment methods, sending country, language and the optional
 * bank, customer and PSU ids as request headers; Retrofit leaves out any header whose value is
 * null.
 */
package com.telvinor.android.bff.payment.service

import com.telvinor.android.bff.payment.model.PaymentMethodsApiModel

import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Defines the API endpoints for getPaymentMethods-related operations.
 */
internal interface PaymentMethodsService {

    @GET("payment/payment_methods")
    suspend fun getPaymentMethods(
        @Header("x-country-code") countryCode: String,
        @Header("accept-language") languageIso: String,
        @Header("X-Last-Used-Bank-Id") lastUsedBankID: String?,
        @Header("X-Customer-Id") customerID: String?,
        @Header("X-Psu-Id") psuID: String?
    ): PaymentMethodsApiModel
}
