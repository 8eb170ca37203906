package crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The Crashlytics report: breadcrumbs and handled exceptions. */
class CrashlyticsSdk(private val crashlytics: FirebaseCrashlytics) {
    fun log(message: String) = crashlytics.log(message)

    fun recordException(throwable: Throwable) = crashlytics.recordException(throwable)
}
