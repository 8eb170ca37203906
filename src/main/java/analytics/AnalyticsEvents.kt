package analytics

/** The authorization screens' analytics events, by name. */
sealed class AnalyticsEvents(val name: String) {
    object DeleteAccountScreenView : AnalyticsEvents("delete_account_screen_view")
    object DeleteAccountConfirmed : AnalyticsEvents("delete_account_confirmed")
}
