package com.renvalio.analytics.trackers

import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper

/** The first tracker of events into Firebase Analytics (FirebaseTrackerV2 is its successor). */
class FirebaseTracker(val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper)
