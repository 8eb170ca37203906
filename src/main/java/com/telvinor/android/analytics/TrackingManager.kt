/*
 * The analytics calls the app makes, one per event, each taking the event's title first and then
 * that event's values. TrackingManagerImpl adds the country, sign-in state and delivery area to
 * every event. Nullable values such as orderReference, error or partnerType may be null, and are
 * then left out of the event.
 */
package com.telvinor.android.analytics

import com.telvinor.android.analytics.AnalyticsClickedSupportLink.ReferralScreen
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.SupportType
import com.telvinor.android.core.partnertype.PartnerType
import java.math.BigDecimal

interface TrackingManager {
    fun trackHasClickedCustomerSupportLink(
        title: String,
        orderReference: String?,
        referralScreen: ReferralScreen,
        supportType: SupportType,
        error: String?,
        partnerType: PartnerType?,
    )

    /**
     * eventName plays the title's part here. BigDecimal keeps tip amounts exact.
     */
    fun trackTippingButtonClick(
        eventName: String,
        screenName: AnalyticsScreenName,
        tipPercentage: Int,
        tipAmount: BigDecimal,
        currencyCode: String,
        paymentMethod: String,
        pageType: String,
        partnerType: PartnerType?,
    )

    fun trackHasAddedTip(
        title: String,
        percentage: Int,
        orderNumber: String,
        tipAmount: BigDecimal,
        currencyCode: String,
        paymentMethod: String,
        tippingStatus: String,
        partnerType: PartnerType?,
    )

    fun trackHasClickedTippingInfo(title: String, orderNumber: String, partnerType: PartnerType?)

    fun trackProductKeywordSearch(title: String, query: String)

    fun trackProductDetail(title: String, productId: String, sizeLayoutUsed: Boolean, quantityLayoutUsed: Boolean, quickAdd: Boolean)
}
