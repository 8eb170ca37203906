package com.telvinor.android.analytics.facebook

import javax.inject.Inject

/** The TrackingManager's way into Facebook's app events. */
class FacebookTracker @Inject constructor()
