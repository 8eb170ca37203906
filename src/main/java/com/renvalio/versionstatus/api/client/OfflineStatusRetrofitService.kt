/*
 * Declares a suspending HTTP call that returns offline statuses from a named file, so it must run
 * inside a coroutine.
 */
package com.renvalio.versionstatus.api.client

import httpapi.Endpoint
import httpapi.PathParam
import com.renvalio.versionstatus.api.client.model.OfflineStatusesResponse
import network.RequestMarker

internal interface OfflineStatusRetrofitService {
    /**
     * fileName fills the {fileName} placeholder, and the template is the same as in
     * AppUpdateRetrofitService.
     */
    @Endpoint("/android/v1/{fileName}")
    @RequestMarker
    suspend fun getOfflineStatus(@PathParam("fileName") fileName: String): OfflineStatusesResponse
}
