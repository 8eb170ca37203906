/*
 * Declares the suspending HTTP call that fetches app update data as a named file, so it can only
 * be called from a coroutine.
 */
package com.renvalio.versionstatus.api.client

import retrofit2.http.GET
import retrofit2.http.Path
import com.renvalio.versionstatus.api.client.model.AppUpdateResponse
import network.RequestMarker

internal interface AppUpdateRetrofitService {
    /**
     * The path template is the same as in OfflineStatusRetrofitService, so fileName alone decides
     * which document is returned.
     */
    @GET("/android/v1/{fileName}")
    @RequestMarker
    suspend fun getAppUpdateInfo(@Path("fileName") fileName: String): AppUpdateResponse
}
