/*
 * Builds the group-ordering flow's event names as plain strings for EventLogger.
 */
package groupevents

/** The group-ordering flow's analytics events. */
object GroupOrderAnalytics {
    fun groupOrderDialogShown() = "group_order_dialog_shown"

    fun groupOrderClosed() = "group_order_closed"

    /**
     * The title is appended after a space, e.g. "Closed" gives "group_order_error_shown
     * title=Closed".
     */
    fun errorDialogShown(title: String) = "group_order_error_shown title=$title"
}
