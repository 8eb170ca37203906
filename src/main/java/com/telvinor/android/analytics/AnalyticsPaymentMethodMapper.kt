package com.telvinor.android.analytics

import javax.inject.Inject

/** Maps a payment method to its analytics value (TrackingManagerImpl, the tipping and order-details view models). */
class AnalyticsPaymentMethodMapper @Inject constructor()
