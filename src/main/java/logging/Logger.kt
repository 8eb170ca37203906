package logging

import android.util.Log

/** App log: debug lines only when debug logging is on. */
object Logger {
    private var debugEnabled = false

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    fun log(tag: String, format: String, vararg args: Any?) {
        if (debugEnabled) Log.d(tag, format.format(*args))
    }
}
