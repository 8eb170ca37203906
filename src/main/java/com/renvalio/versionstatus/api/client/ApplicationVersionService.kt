/*
 * Declares a suspending HTTP call that reads an ApplicationVersion document named by fileName.
 */
package com.renvalio.versionstatus.api.client

import httpapi.Endpoint
import httpapi.PathParam
import com.renvalio.versionstatus.api.client.model.ApplicationVersion

internal interface ApplicationVersionService {
    /**
     * Unlike the two v1 services, this path has no version segment.
     */
    @Endpoint("/android/{fileName}")
    suspend fun getInformation(
        @PathParam("fileName") fileName: String
    ): ApplicationVersion
}
