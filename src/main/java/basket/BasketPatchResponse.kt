/*
 * The basket answer to a JSON Patch: its id and whether the stamp-card discount is now on.
 */
package basket

import kotlinx.serialization.Serializable

@Serializable
data class BasketPatchResponse(
    val basketId: String,
    val stampCardDiscountApplied: Boolean = false
)
