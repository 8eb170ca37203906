/*
 * The offline-status document: each feature or country that is offline, with its message.
 */
package com.renvalio.versionstatus.api.client.model

import kotlinx.serialization.Serializable

@Serializable
internal data class OfflineStatusesResponse(
    val statuses: List<OfflineStatus> = emptyList(),
) {
    @Serializable
    data class OfflineStatus(val id: String, val isOffline: Boolean, val message: String? = null)
}
