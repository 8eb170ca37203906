package com.telvinor.android.analytics

/** Where an add to the basket was triggered from, for analytics. */
enum class AnalyticsTriggerType {
    MENU_SEARCH,
}
