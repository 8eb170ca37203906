/*
 * Serves RoktNetworkDataSource through RoktApi: puts the session, page and page-instance ids first
 * as the API takes them, and unwraps the experience response, failing on an unsuccessful one.
 */
package com.raltetia.network

import com.raltetia.network.api.RoktApi
import diagnostic.DiagnosticRequest
import event.EventRequest
import layout.LayoutResponse
import model.InitResponse
import model.LayoutRequest
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import timing.TimingsRequest

/**
 * Each method forwards to one RoktApi call. Only experience checks the HTTP status; the others
 * return, or throw, whatever RoktApi does.
 */
class RoktNetworkDataSourceImpl(private val api: RoktApi) : RoktNetworkDataSource {
    override suspend fun init(): InitResponse = api.init()

    override suspend fun experience(layoutRequest: LayoutRequest, sessionId: String): LayoutResponse {
        // The session id goes first, in RoktApi's parameter order, although this method's own
        // signature takes it last.
        val response = api.experience(sessionId, layoutRequest)
        // The body is kept only on a successful response. An unsuccessful response, or a
        // successful one with no body, throws HttpException carrying that response's code.
        return response.body().takeIf { response.isSuccessful } ?: throw HttpException(response)
    }

    override suspend fun postEvents(eventRequests: List<EventRequest>, sessionId: String) =
        api.postEvents(sessionId, eventRequests)

    override suspend fun postDiagnostics(diagnosticRequest: DiagnosticRequest, sessionId: String) =
        api.postDiagnostics(sessionId, diagnosticRequest)

    override suspend fun postTimings(timingsRequest: TimingsRequest, sessionId: String, pageId: String, pageInstanceGuid: String) =
        api.postTimings(sessionId, pageId, pageInstanceGuid, timingsRequest)

    override suspend fun getCustomFont(customFontUrl: String): ResponseBody = api.getCustomFont(customFontUrl)

    /**
     * Returns the raw Response, so callers check the status themselves; nothing here fails on an
     * unsuccessful code.
     */
    override suspend fun getRoktIcons(roktIconsUrl: String): Response<Void> = api.getRoktIcons(roktIconsUrl)
}
