// Stand-in for the Rokt SDK's diagnostic request model.
package diagnostic

import kotlinx.serialization.Serializable

@Serializable
data class DiagnosticRequest(val code: String, val stackTrace: String, val severity: String = "ERROR")
