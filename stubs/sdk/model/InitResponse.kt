// Stand-in for the Rokt SDK's init response model.
package model

import kotlinx.serialization.Serializable

@Serializable
data class InitResponse(val clientTimeoutMilliseconds: Long = 0, val featureFlags: Map<String, Boolean> = emptyMap())
