/*
 * Older form of the consumer-help endpoints. Most methods return a Retrofit Call that the caller
 * must execute or enqueue. postSupportRequest instead suspends and returns the raw Response, so
 * the caller has to check the status itself. Paths, headers and query names mirror the suspending
 * consumer-help API, but the methods use the legacy model types.
 */
package com.renvalio.helpcentre.network

import kotlinx.coroutines.Deferred

import com.renvalio.helpcentre.network.form.SupportRequestResponse

import legacy.LegacyCustomisation
import legacy.LegacyHelpAction
import legacy.LegacyHelpFlowResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import support.SupportRequestBody

internal interface LegacyConsumerHelpApi {

    @GET("customisation/{countryCode}")
    @Headers("Accept: application/json; v17", "Accept-Version: 15", "Requires-Bearer-Token: true")
    fun customisation(
        @Path(value = PATH_COUNTRY_CODE, encoded = true) countryCode: String,
        @Query("orderId") orderId: String,
        @Query("requestContext") origin: String,
        @Query("trigger") message: String
    ): Call<LegacyCustomisation>

    /**
     * Unlike its neighbours it does not return Call, so Retrofit needs a call adapter registered
     * for Deferred to build this method. The argument order differs from the path order, and binding is
     * by placeholder name.
     */
    @GET("articles/{countryCode}/{articleId}")
    @Headers("Accept: application/json; v17", "Accept-Version: 15", "Requires-Bearer-Token: true")
    fun getArticleActions(
        @Path(value = PATH_ARTICLE_ID, encoded = true) articleId: String,
        @Path(value = PATH_COUNTRY_CODE, encoded = true) countryCode: String,
        @Query("orderId") orderId: String,
    ): Deferred<LegacyCustomisation>

    @Headers(
        "Accept: application/json; v17",
        "Accept-Version: 15",
        "Content-Type: application/json; charset=utf-8",
        "Requires-Bearer-Token: true"
    )
    /**
     * Overload with no body, for server URLs that take only query parameters; the query keys and
     * values are sent unencoded.
     */
    @POST
    @JvmSuppressWildcards
    fun post(
        @Url url: String,
        @QueryMap(encoded = true) queryParameters: Map<String, String>,
    ): Call<LegacyHelpFlowResponse>

    @POST
    @Headers(
        "Accept: application/json; v17",
        "Accept-Version: 15",
        "Content-Type: application/json; charset=utf-8",
        "Requires-Bearer-Token: true"
    )
    @JvmSuppressWildcards
    fun post(
        @Url url: String,
        @QueryMap(encoded = true) queryParameters: Map<String, String>,
        @Body body: Any
    ): Call<LegacyHelpFlowResponse>

    @GET
    @Headers("Accept: application/json; v17", "Accept-Version: 15", "Requires-Bearer-Token: true")
    @JvmSuppressWildcards
    fun get(
        @Url url: String,
        @QueryMap(encoded = true) queryParameters: Map<String, String>,
    ): Call<LegacyHelpFlowResponse>

    /**
     * Omits Accept-Version, the same as the suspending getDeferredAction.
     */
    @GET
    @Headers("Accept: application/json; v17", "Requires-Bearer-Token: true")
    @JvmSuppressWildcards
    fun getDeferredAction(@Url url: String): Call<LegacyHelpAction>

    @POST("support-requests/{tenant}")
    @Headers(
        "Accept: application/json; v17",
        "Accept-Version: 15",
        "Requires-Bearer-Token: true",
        "Error-Reponse: true"
    )
    /**
     * The only suspending method here. Because it returns Response, HTTP error codes do not throw,
     * and the caller must check isSuccessful and read the error body itself.
     */
    suspend fun postSupportRequest(
        @Path(value = PATH_TENANT, encoded = true) tenant: String,
        @Body body: SupportRequestBody
    ): Response<SupportRequestResponse>

    companion object {
        internal const val PATH_TENANT = "tenant"
        internal const val PATH_ARTICLE_ID = "articleId"
        internal const val PATH_COUNTRY_CODE = "countryCode"
    }
}
