package com.telvinor.android.analytics

import javax.inject.Inject

/** Maps a restaurant's delivery type to its analytics value. */
class AnalyticsDeliveryTypeMapper @Inject constructor()
