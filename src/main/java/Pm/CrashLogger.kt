/*
 * Two logging helpers over android.util.Log: CrashLogger writes warnings under a fixed tag, while
 * Logger writes debug lines and tags its error and verbose lines with the caller's class name.
 */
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

    fun e(tag: Any, message: () -> String) {
        Log.e(tag::class.java.simpleName, message())
    }

    fun v(tag: Any, message: () -> String) {
        Log.v(tag::class.java.simpleName, message())
    }
}
