package com.telvinor.android.analytics

import javax.inject.Inject

/** Maps how far a list was scrolled to its analytics value. */
class AnalyticsListScrollDepthMapper @Inject constructor()
