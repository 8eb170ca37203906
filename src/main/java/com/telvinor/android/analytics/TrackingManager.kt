package com.telvinor.android.analytics

import com.telvinor.android.analytics.AnalyticsClickedSupportLink.ReferralScreen
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.SupportType
import com.telvinor.android.core.partnertype.PartnerType

interface TrackingManager {
    fun trackHasClickedCustomerSupportLink(
        title: String,
        orderReference: String?,
        referralScreen: ReferralScreen,
        supportType: SupportType,
        error: String?,
        partnerType: PartnerType?,
    )
}
