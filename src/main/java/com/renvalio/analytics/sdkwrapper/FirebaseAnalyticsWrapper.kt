package com.renvalio.analytics.sdkwrapper

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's one way into Firebase Analytics. */
open class FirebaseAnalyticsWrapper(private val firebaseAnalytics: FirebaseAnalytics) {
    open fun logEvent(name: String, parameters: Bundle) {
        firebaseAnalytics.logEvent(name, parameters)
    }
}
