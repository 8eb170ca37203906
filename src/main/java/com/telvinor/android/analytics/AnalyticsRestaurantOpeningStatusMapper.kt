package com.telvinor.android.analytics

import javax.inject.Inject

/** Maps a restaurant's opening status to its analytics value (TrackingManagerImpl). */
class AnalyticsRestaurantOpeningStatusMapper @Inject constructor()
