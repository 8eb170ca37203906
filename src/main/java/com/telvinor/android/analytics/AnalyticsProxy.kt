package com.telvinor.android.analytics

import C9.Event
import com.renvalio.analytics.tracker.JetEventTracker
import javax.inject.Inject

/** Hands the TrackingManager's events to the app's analytics tracker, named after their titles; empty values are left out. */
class AnalyticsProxy @Inject constructor(private val jetEventTracker: JetEventTracker) {
    fun trackEvent(title: String, parameters: Map<String, Any?>) {
        jetEventTracker.track(Event("iglu:jet.cust/$title/jsonschema/1-0-0", parameters.filterValues { it != null }))
    }
}
