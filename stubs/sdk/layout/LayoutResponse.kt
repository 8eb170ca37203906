// Stand-in for the Rokt SDK's layout (experience) response model.
package layout

import kotlinx.serialization.Serializable

@Serializable
data class LayoutResponse(val sessionId: String, val pageId: String? = null, val pageInstanceGuid: String? = null)
