package appstate

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Follows the app's activities: whether one is started (the app is in the foreground), and whether start-up is complete. */
class AppStateManager : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0
    val isInForeground: Boolean get() = startedActivities > 0
    var isBootstrapComplete = false

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
