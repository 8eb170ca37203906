package com.telvinor.android.analytics

/** The screen an analytics event is sent from. */
enum class AnalyticsScreenName(val value: String) {
    ORDER_SUCCESS("order success"),
    ORDER_HISTORY("order history"),
    PAY_HUB("pay hub"),
}
