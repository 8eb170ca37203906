package crashlogging

import com.renvalio.kirk.KirkService
import crash.CrashLoopDetector
import crashlytics.CrashlyticsSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The app's crash log (LoggingModule): breadcrumbs go to Crashlytics (and the device log in debug
 * builds), exceptions to Crashlytics and Kirk. Being made at start-up, it starts the crash-loop check.
 */
class ReportingCrashLogger(
    private val kirk: KirkService,
    private val crashlytics: CrashlyticsSdk,
    crashLoopDetector: CrashLoopDetector,
    private val isDebug: Boolean,
    private val scope: CoroutineScope,
) : CrashLogger() {
    init {
        crashLoopDetector.onAppStarted()
    }

    override fun log(tag: String, message: String) {
        crashlytics.log("$tag: $message")
        if (isDebug) super.log(tag, message)
    }

    override fun logException(throwable: Throwable) {
        crashlytics.recordException(throwable)
        scope.launch { kirk.logException(throwable) }
        if (isDebug) super.logException(throwable)
    }
}
