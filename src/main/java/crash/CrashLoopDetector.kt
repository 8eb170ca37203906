package crash

import com.renvalio.app.prefs.RenvaLioPreferences
import crashlogging.CrashLogger
import dagger.Lazy
import features.FeatureManagement
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scope.ApplicationScope
import time.TimeProvider

/**
 * Counts the launches that end before the app has run for [STABLE_AFTER_MS]. After [MAX_UNSTABLE_LAUNCHES]
 * such launches in a row the app is crash-looping: where the feature allows, its data is cleared.
 */
class CrashLoopDetector(
    private val preferences: RenvaLioPreferences,
    private val time: TimeProvider,
    private val deleteAppData: DeleteAppData,
    private val featureManagement: Lazy<FeatureManagement>,
    private val crashLogger: Lazy<CrashLogger>,
    private val scope: ApplicationScope,
) {
    fun onAppStarted() {
        scope.launch {
            val launches = (preferences.unstableLaunches + time.currentTimeMillis()).takeLast(MAX_UNSTABLE_LAUNCHES)
            if (launches.size >= MAX_UNSTABLE_LAUNCHES && featureManagement.get().isEnabled(FEATURE)) {
                crashLogger.get().log(TAG, "${launches.size} launches in a row ended within ${STABLE_AFTER_MS}ms: clearing app data")
                preferences.unstableLaunches = emptyList()
                deleteAppData()
                return@launch
            }
            preferences.unstableLaunches = launches
            delay(STABLE_AFTER_MS)
            preferences.unstableLaunches = emptyList()
        }
    }

    private companion object {
        const val TAG = "CrashLoopDetector"
        const val FEATURE = "crash_loop_detector"
        const val MAX_UNSTABLE_LAUNCHES = 3
        const val STABLE_AFTER_MS = 10_000L
    }
}
