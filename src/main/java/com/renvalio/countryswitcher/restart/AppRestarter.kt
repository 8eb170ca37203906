package com.renvalio.countryswitcher.restart

import android.app.Activity
import android.content.Intent
import javax.inject.Inject

/**
 * Restarts the app into [restart]'s target, or into the launcher screen when there is none: the
 * target starts as the root of a new task, clearing every screen of the old one.
 */
class AppRestarter @Inject constructor() {
    fun restart(activity: Activity, target: Intent?) {
        val intent = target ?: activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent?.let(activity::startActivity)
        activity.finish()
    }
}
