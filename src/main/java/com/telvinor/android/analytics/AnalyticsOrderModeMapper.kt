package com.telvinor.android.analytics

import javax.inject.Inject

/** Maps an order mode to its analytics value (TrackingManagerImpl, the splash and restaurant-list view models). */
class AnalyticsOrderModeMapper @Inject constructor()
