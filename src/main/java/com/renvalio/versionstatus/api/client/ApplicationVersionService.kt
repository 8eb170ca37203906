/*
 * Declares a suspending HTTP call that reads an ApplicationVersion document named by fileName.
 */
package com.renvalio.versionstatus.api.client

import retrofit2.http.GET
import retrofit2.http.Path
import com.renvalio.versionstatus.api.client.model.ApplicationVersion

internal interface ApplicationVersionService {
    /**
     * Unlike the two v1 services, this path has no version segment.
     */
    @GET("/android/{fileName}")
    suspend fun getInformation(
        @Path("fileName") fileName: String
    ): ApplicationVersion
}
