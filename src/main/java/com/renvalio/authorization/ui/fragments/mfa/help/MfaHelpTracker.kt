package com.renvalio.authorization.ui.fragments.mfa.help

import android.util.Log
import javax.inject.Inject

/** Records the MFA help screen's events in the app log. */
class MfaHelpTracker @Inject constructor() {
    fun track(event: MfaHelpTrackingEvent) {
        Log.i("MfaHelpTracker", event.name)
    }
}
