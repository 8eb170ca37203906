package com.telvinor.android.analytics

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.ReferralScreen
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.SupportType
import com.telvinor.android.core.partnertype.PartnerType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Sends the app's analytics events to Firebase Analytics. */
class AnalyticsTrackingManager @Inject constructor(@ApplicationContext private val context: Context) : TrackingManager {
    override fun trackHasClickedCustomerSupportLink(
        title: String,
        orderReference: String?,
        referralScreen: ReferralScreen,
        supportType: SupportType,
        error: String?,
        partnerType: PartnerType?,
    ) = FirebaseAnalytics.getInstance(context).logEvent(
        "clicked_customer_support_link",
        bundleOf(
            "screen_title" to title, "order_reference" to orderReference, "referral_screen" to referralScreen.value,
            "support_type" to supportType.value, "error" to error, "partner_type" to partnerType?.toString(),
        ),
    )
}
