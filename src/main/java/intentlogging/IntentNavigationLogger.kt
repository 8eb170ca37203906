/*
 * Logs navigation intents: NoOp drops them, and the debug logger writes them to logcat.
 */
package intentlogging

import android.content.Intent
import android.util.Log

/** Logs the intent each destination becomes. */
interface IntentNavigationLogger {
    fun log(intent: Intent)

    object NoOp : IntentNavigationLogger {
        override fun log(intent: Intent) = Unit
    }
}

class DebugIntentNavigationLogger : IntentNavigationLogger {
    override fun log(intent: Intent) {
        // Logs at debug level under the IntentNavigation tag, so the lines can be filtered.
        Log.d("IntentNavigation", intent.toString())
    }
}
