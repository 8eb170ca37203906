package tracking

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends the help centre's analytics events.
 */
@Singleton
open class JetEventTracker @Inject constructor() {
    open fun track(event: Any) {
        Log.i("JetEventTracker", event.toString())
    }
}
