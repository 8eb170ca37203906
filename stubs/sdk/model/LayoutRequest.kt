// Stand-in for the Rokt SDK's layout (experience) request model.
package model

import kotlinx.serialization.Serializable

@Serializable
data class LayoutRequest(val pageIdentifier: String, val attributes: Map<String, String> = emptyMap())
