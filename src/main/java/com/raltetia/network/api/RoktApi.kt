/*
 * Maps each backend call to an HTTP method and a path relative to the Retrofit client's base URL.
 * The session, page and page-instance identifiers travel as request headers, and the payloads go
 * in request bodies. Only experience and getRoktIcons return the raw Response, so their callers
 * can check the status before using the result.
 */
package com.raltetia.network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url
import model.InitResponse
import model.LayoutRequest
import layout.LayoutResponse
import diagnostic.DiagnosticRequest
import event.EventRequest
import timing.TimingsRequest

interface RoktApi {

    @GET("v1/init")
    suspend fun init(): InitResponse

    @POST("v1/experiences")
    suspend fun experience(
        @Header("rokt-session-id") sessionId: String,
        @Body layoutRequest: LayoutRequest
    ): Response<LayoutResponse>

    /**
     * All events in the list go out in a single request body.
     */
    @POST("v2/events")
    suspend fun postEvents(
        @Header("rokt-session-id") sessionId: String,
        @Body eventRequests: List<EventRequest>
    )

    @POST("v1/diagnostics")
    suspend fun postDiagnostics(
        @Header("rokt-session-id") sessionId: String,
        @Body diagnosticRequest: DiagnosticRequest
    )

    /**
     * The fixed integration-type header is added only to timing posts, alongside the three
     * per-call headers.
     */
    @Headers("rokt-integration-type: msdk")
    @POST("v1/timings")
    suspend fun postTimings(
        @Header("rokt-session-id") sessionId: String,
        @Header("rokt-page-id") pageId: String,
        @Header("rokt-page-instance-guid") pageInstanceGuid: String,
        @Body timingsRequest: TimingsRequest
    )

    @Streaming
    @GET
    suspend fun getCustomFont(@Url customFontUrl: String): ResponseBody

    /**
     * A HEAD request returns only the status and headers, which is why the body type is Void.
     */
    @HEAD
    suspend fun getRoktIcons(@Url roktIconsUrl: String): Response<Void>
}
