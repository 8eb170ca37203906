package com.renvalio.analytics

import android.util.Log
import javax.inject.Inject

/**
 * Logs app events.
 */
class EventLogger @Inject constructor() {
    fun log(event: String) {
        Log.i("EventLogger", event)
    }
}
