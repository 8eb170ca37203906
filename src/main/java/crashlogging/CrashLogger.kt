package crashlogging

import android.util.Log
import javax.inject.Inject

/** Sends breadcrumbs and caught exceptions to the crash log. */
open class CrashLogger @Inject constructor() {
    open fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    open fun logException(throwable: Throwable) {
        Log.e("CrashLogger", throwable.message, throwable)
    }
}
