// Stand-in for the Rokt SDK's timings request model.
package timing

import kotlinx.serialization.Serializable

@Serializable
data class TimingsRequest(val eventTime: String, val timings: Map<String, Long> = emptyMap())
