/*
 * Maps build flavor and build type to the reporting environment.
 */
package com.renvalio.analytics.snowplowtracker.globalcontext

import Mi.AppInfo
import com.privomex.analytics.model.ContextPlatformV1_1_1.Environment

val environment: AppInfo.() -> Environment = {

    when {
        // The flavor check runs first, so a DEV debug build reports DEV, not STAG.
        flavor() == "DEV" -> Environment.DEV
        buildType().contains("debug") -> Environment.STAG
        else -> Environment.PROD
    }
}
