/*
 * Declares a suspending HTTP call that returns offline statuses from a named file, so it must run
 * inside a coroutine.
 */
package com.renvalio.versionstatus.api.client

import retrofit2.http.GET
import retrofit2.http.Path
import com.renvalio.versionstatus.api.client.model.OfflineStatusesResponse
import network.RequestMarker

internal interface OfflineStatusRetrofitService {
    /**
     * fileName fills the {fileName} placeholder, and the template is the same as in
     * AppUpdateRetrofitService.
     */
    @GET("/android/v1/{fileName}")
    @RequestMarker
    suspend fun getOfflineStatus(@Path("fileName") fileName: String): OfflineStatusesResponse
}
