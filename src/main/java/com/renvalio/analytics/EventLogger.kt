package com.renvalio.analytics

import android.util.Log
import javax.inject.Inject

/**
 * Logs app events.
 */
open class EventLogger @Inject constructor() {
    open fun log(event: String) {
        Log.i("EventLogger", event)
    }

    companion object {
        /** Logs nothing: for sample apps and tests. */
        val NO_OP: EventLogger = object : EventLogger() {
            override fun log(event: String) = Unit
        }
    }
}
