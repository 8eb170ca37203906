// The legacy consumer-help models of LegacyConsumerHelpApi (Gson).
package legacy

/**
 * Both fields are nullable, so a key missing from the JSON reads as null.
 */
data class LegacyCustomisation(
    val title: String?,
    val actions: List<LegacyHelpAction>?,
)

/**
 * type is declared non-null, but Gson fills fields by reflection, so a response without it still
 * leaves it null.
 */
data class LegacyHelpAction(
    val type: String,
    val title: String?,
    val url: String?,
)

data class LegacyHelpFlowResponse(
    val title: String?,
    val message: String?,
    val actions: List<LegacyHelpAction>?,
)
