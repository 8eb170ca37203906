/*
 * Names the menu search's analytics events as plain strings, all prefixed menu_search_.
 */
package menuanalytics

/** The menu search's analytics events. */
object MenuSearchEvents {
    fun searchScreenViewed() = "menu_search_viewed"
    fun noResultsViewed() = "menu_search_no_results_viewed"
    fun backToMenuClicked() = "menu_search_back_to_menu_clicked"
    fun orderingDialogShown() = "menu_search_ordering_dialog_shown"
}
