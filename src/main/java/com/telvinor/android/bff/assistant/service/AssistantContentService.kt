/*
 * Retrofit definition of the BFF's assistant/content GET.
 */
package com.telvinor.android.bff.assistant.service

import com.telvinor.android.bff.assistant.model.AssistantApiModel
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The assistant's contact reasons for one order; the call needs the user's JWT. */
interface AssistantContentService {
    /**
     * Country and language travel as headers, and the order and user details as query parameters.
     * Because accept-language is set here, HeaderInterceptor keeps it instead of the device
     * language.
     */
    @GET("assistant/content")
    suspend fun getAssistantContent(
        @Header("x-country-code") countryIso: String,
        @Header("accept-language") languageIso: String,
        @Query("orderId") orderIdentifier: String,
        @Query("orderReference") orderReference: String,
        @Query("userFullName") userFullName: String,
        @Query("userEmail") userEmail: String,
    ): AssistantApiModel
}
