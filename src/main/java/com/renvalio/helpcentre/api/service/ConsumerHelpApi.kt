/*
 * Suspending Retrofit endpoints for the consumer-help flow. Callers fetch a customisation for an
 * order, or the actions for an article, then follow server-given URLs with chapiGet or chapiPost.
 * They can also resolve deferred actions and file support requests. Every call sends the
 * Requires-Bearer-Token header and a versioned Accept header.
 */
package com.renvalio.helpcentre.api.service

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiCustomisation
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpFlowResponse
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportRequestBody
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportTicketResponse

import network.ApiCall

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

internal interface ConsumerHelpApi {

    /**
     * countryCode is inserted unencoded, so it must already be URL-safe; orderId, origin and
     * message become the orderId, requestContext and trigger query parameters.
     */
    @GET("customisation/{countryCode}")
    @Headers("Accept: application/json; v17", "Accept-Version: 15", "Requires-Bearer-Token: true")
    @ApiCall
    suspend fun customisation(
        @Path(value = PATH_COUNTRY_CODE, encoded = true) countryCode: String,
        @Query(QUERY_ORDER_ID) orderId: String,
        @Query(QUERY_REQUEST_CONTEXT) origin: String,
        @Query(QUERY_TRIGGER) message: String
    ): ApiCustomisation

    /**
     * The parameter order differs from the path order. Retrofit binds by placeholder name, so if a
     * call site swaps the arguments, the two ids are silently swapped in the URL.
     */
    @GET("articles/{countryCode}/{articleId}")
    @Headers("Accept: application/json; v17", "Accept-Version: 15", "Requires-Bearer-Token: true")
    @ApiCall
    suspend fun getArticleActions(
        @Path(value = PATH_ARTICLE_ID, encoded = true) articleId: String,
        @Path(value = PATH_COUNTRY_CODE, encoded = true) countryCode: String,
        @Query(QUERY_ORDER_ID) orderId: String,
    ): ApiCustomisation

    @Headers(
        "Accept: application/json; v17",
        "Accept-Version: 15",
        "Content-Type: application/json; charset=utf-8",
        "Requires-Bearer-Token: true"
    )
    @POST
    @ApiCall
    suspend fun chapiPost(
        @Url url: String,
        @QueryMap(encoded = true) queryParameters: Map<String, String>,
        @Body body: Any
    ): ApiHelpFlowResponse

    /**
     * GET counterpart of chapiPost, for server-provided URLs that take only query parameters and
     * no body.
     */
    @GET
    @Headers("Accept: application/json; v17", "Accept-Version: 15", "Requires-Bearer-Token: true")
    @ApiCall
    suspend fun chapiGet(
        @Url url: String,
        @QueryMap(encoded = true) queryParameters: Map<String, String>,
    ): ApiHelpFlowResponse

    @POST("support-requests/{tenant}")
    @Headers(
        "Accept: application/json; v17",
        "Accept-Version: 15",
        "Requires-Bearer-Token: true",
        "Error-Reponse: true"
    )
    @ApiCall
    suspend fun postSupportRequest(
        @Path(value = PATH_TENANT, encoded = true) tenant: String,
        @Body body: ApiHelpSupportRequestBody
    ): ApiHelpSupportTicketResponse

    /**
     * Resolves an action to be fetched from a server-given URL; unlike the other calls it sends no
     * Accept-Version header.
     */
    @GET
    @Headers("Accept: application/json; v17", "Requires-Bearer-Token: true")
    @ApiCall
    suspend fun getDeferredAction(@Url url: String): ApiHelpAction

    companion object {
        internal const val PATH_ARTICLE_ID = "articleId"
        internal const val PATH_COUNTRY_CODE = "countryCode"
        internal const val PATH_TENANT = "tenant"
        /**
         * The query names are private and used only by this interface's annotations; the path
         * names stay internal.
         */
        private const val QUERY_TRIGGER = "trigger"
        private const val QUERY_REQUEST_CONTEXT = "requestContext"
        private const val QUERY_ORDER_ID = "orderId"
    }
}
