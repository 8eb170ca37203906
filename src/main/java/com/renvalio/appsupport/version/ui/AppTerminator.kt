package com.renvalio.appsupport.version.ui

import android.app.Activity
import javax.inject.Inject

/** Closes the app: every activity of its task. */
class AppTerminator @Inject constructor() {
    fun terminate(activity: Activity) {
        activity.finishAffinity()
    }
}
