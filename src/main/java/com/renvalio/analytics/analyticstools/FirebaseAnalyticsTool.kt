package com.renvalio.analytics.analyticstools

import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper
import com.renvalio.analytics.trackers.FirebaseTracker

/** Firebase Analytics as an analytics tool: its wrapper and tracker. */
class FirebaseAnalyticsTool(val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper, val firebaseTracker: FirebaseTracker)
