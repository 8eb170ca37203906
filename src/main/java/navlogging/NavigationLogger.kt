/*
 * NoOp drops every destination; DebugNavigationLogger writes its toString to Logcat at debug
 * level.
 */
package navlogging

import android.util.Log

/** Logs each navigation. */
interface NavigationLogger {
    fun log(destination: Any)

    object NoOp : NavigationLogger {
        override fun log(destination: Any) = Unit
    }
}

class DebugNavigationLogger : NavigationLogger {
    override fun log(destination: Any) {
        Log.d("Navigation", destination.toString())
    }
}
