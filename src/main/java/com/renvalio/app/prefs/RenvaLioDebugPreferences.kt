/*
 * Wraps one private SharedPreferences file for debug builds; because the constructor is private,
 * an instance can only come from init with an Application.
 */
package com.renvalio.app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** Settings of debug builds, in the RenvaLioDebugPreferences file. */
class RenvaLioDebugPreferences private constructor(val preferences: SharedPreferences) {
    companion object {
        fun init(application: Application) =
            RenvaLioDebugPreferences(application.getSharedPreferences("RenvaLioDebugPreferences", Context.MODE_PRIVATE))
    }
}
