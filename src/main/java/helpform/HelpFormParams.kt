package helpform

import helpcontent.HelpQuery

/**
 * What the help form is about: the order, the contact reason, the questions answered before, and
 * where the user came from.
 */
data class HelpFormParams(
    val orderId: String,
    val contactReason: String,
    val contactReasonId: String,
    val helpQueries: List<HelpQuery>,
    val origin: Origin,
)

/** Where the help form was opened from. */
enum class Origin(val value: String) {
    ARTICLE("article"),
    ORDER("order"),
    HELP_CENTRE("help_centre"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(value: String?): Origin = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
