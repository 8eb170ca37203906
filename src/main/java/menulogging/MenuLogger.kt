package menulogging

import crashlogging.CrashLogger
import javax.inject.Inject

/** The menu screens' breadcrumbs in the crash log. */
class MenuLogger @Inject constructor(private val crashLogger: CrashLogger) {
    fun log(message: String) = crashLogger.log("Menu", message)
}
