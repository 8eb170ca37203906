package menuanalytics

/** The menu category screen's analytics events. */
object MenuAnalyticsEvents {
    fun categoryViewed() = "menu_category_viewed"
    fun searchClicked() = "menu_category_search_clicked"
    fun preorderInfoShown() = "menu_category_preorder_info_shown"
}
