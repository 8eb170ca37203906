// Stand-in for the Rokt SDK's event request model.
package event

import kotlinx.serialization.Serializable

@Serializable
data class EventRequest(val sessionId: String, val eventType: String, val parentGuid: String)
