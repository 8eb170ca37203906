package Pm

import android.util.Log
import javax.inject.Inject

/** Records non-fatal problems. */
class CrashLogger @Inject constructor() {
    fun log(message: String) {
        Log.w("CrashLogger", message)
    }
}

/** The help centre's debug log. */
object Logger {
    fun log(message: String) {
        Log.d("HelpCentre", message)
    }
}
