package com.telvinor.android.analytics

/** The screens analytics names as where an action started. */
enum class AnalyticsScreenName {
    PAY_HUB,
}
