package com.renvalio.analytics.snowplowtracker.globalcontext

import C9.SchemaSource
import kotlinx.serialization.Serializable

/** Builds the user context: the app installation's id and the tracker's session id. */
class GlobalContextUserProvider(private val installationId: () -> String?) {
    fun get(sessionId: String?): SchemaSource = ContextUserV1_0_0(installationId(), sessionId)
}

@Serializable
data class ContextUserV1_0_0(
    val anonUserId: String?,
    val sessionId: String?,
) : SchemaSource {
    override val schema: String get() = "iglu:jet/cx_user/jsonschema/1-0-0"
}
