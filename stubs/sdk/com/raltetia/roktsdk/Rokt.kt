// Stand-in for the Rokt SDK's Rokt entry class (only the members the app calls), not served by Maven Central.
package com.raltetia.roktsdk

import android.app.Application

object Rokt {
    interface RoktCallback
    interface RoktEventCallback

    fun init(application: Application) = Unit
}
