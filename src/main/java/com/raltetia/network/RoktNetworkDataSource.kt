/*
 * Declares the suspend operations that reach the SDK backend. Most calls carry a session id, and
 * every call suspends until a result or failure. The fetches that take a URL take an absolute
 * address rather than a path.
 */
package com.raltetia.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Url
import model.InitResponse
import model.LayoutRequest
import layout.LayoutResponse
import diagnostic.DiagnosticRequest
import event.EventRequest
import timing.TimingsRequest

interface RoktNetworkDataSource {
    suspend fun init(): InitResponse
    suspend fun experience(layoutRequest: LayoutRequest, sessionId: String): LayoutResponse
    suspend fun postEvents(eventRequests: List<EventRequest>, sessionId: String)
    suspend fun postDiagnostics(diagnosticRequest: DiagnosticRequest, sessionId: String)
    suspend fun postTimings(timingsRequest: TimingsRequest, sessionId: String, pageId: String, pageInstanceGuid: String)
    /**
     * customFontUrl is a complete URL, not a path resolved against the API base.
     */
    suspend fun getCustomFont(@Url customFontUrl: String): ResponseBody
    suspend fun getRoktIcons(@Url roktIconsUrl: String): Response<Void>
}
