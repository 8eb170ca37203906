/*
 * Writes change-password outcomes to the app log with the country code.
 */
package tracking

import android.util.Log
import javax.inject.Inject

/** Records the change-password screen's events in the app log. */
class ChangePasswordTracker @Inject constructor() {
    fun trackPasswordChanged(countryCode: String) {
        Log.i("ChangePasswordTracker", "password_changed country=$countryCode")
    }

    fun trackPasswordChangeFailed(countryCode: String, reason: String) {
        // The reason goes into the log line exactly as the caller gives it.
        Log.i("ChangePasswordTracker", "password_change_failed country=$countryCode reason=$reason")
    }
}
