package com.renvalio.analytics.branchio

import android.app.Activity
import android.content.Intent
import io.branch.referral.Branch

/** Starts Branch's deep-link session for the activity's launch intent, and again for each new intent. */
interface BranchIoInitialiser {
    fun initialiseBranchSession(activity: Activity) {
        Branch.sessionBuilder(activity).withData(activity.intent?.data).init()
    }

    fun reInitialiseBranchSession(activity: Activity, intent: Intent) {
        activity.intent = intent
        Branch.sessionBuilder(activity).withData(intent.data).reInit()
    }
}
