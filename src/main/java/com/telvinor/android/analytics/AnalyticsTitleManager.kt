/*
 * Each title equals its property's name. AnalyticsProxy puts the title into the event's schema
 * path, so changing a value changes the schema named.
 */
package com.telvinor.android.analytics

import javax.inject.Inject

/**
 * The event titles the analytics calls send.
 */
class AnalyticsTitleManager @Inject constructor() {
    val hasClickedCustomerSupportLink = "hasClickedCustomerSupportLink"
    val hasClickedAddTip = "hasClickedAddTip"
    val hasClickedTryAgain = "hasClickedTryAgain"
    val hasAddedTip = "hasAddedTip"
    val hasClickedTippingInfo = "hasClickedTippingInfo"
    val productKeywordSearch = "productKeywordSearch"
    val productDetail = "productDetail"
}
