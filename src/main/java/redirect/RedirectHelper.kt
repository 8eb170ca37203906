package redirect

import android.app.Activity
import android.content.Intent

/**
 * The onCreate guard of screens that can be opened from outside the app: a screen restored from
 * history as the only one in its task starts the app from its launcher instead. [createBase] runs the
 * base onCreate (with no saved state) before the screen finishes.
 */
object RedirectHelper {
    fun intercept(activity: Activity, createBase: () -> Unit): Boolean {
        val fromHistory = activity.intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
        if (!(fromHistory && activity.isTaskRoot)) return false
        createBase()
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let(activity::startActivity)
        activity.finish()
        return true
    }
}
