package com.telvinor.android.analytics

/**
 * The values of the "clicked customer support link" event.
 */
class AnalyticsClickedSupportLink {
    enum class ReferralScreen(val value: String) {
        ORDER_DETAILS("order_details"),
        FOOD_TRACKER("food_tracker"),
        SIDEBAR("sidebar"),
    }

    enum class SupportType(val value: String) {
        EMAIL("email"),
        CHAT("chat"),
    }
}
