package com.telvinor.android

import android.app.Activity
import android.content.Context
import takeaway.TakeawayPreferences

/** The old app's helpers still in use. */
class LegacyTools private constructor() {
    /** Signs the user out: the signed-in user's details are dropped from the app's preferences. */
    fun logoutUser(activity: Activity) {
        activity.getSharedPreferences(TakeawayPreferences.FILE_NAME, Context.MODE_PRIVATE).edit()
            .remove(USER_TOKEN).remove(USER_EMAIL).apply()
    }

    companion object {
        const val USER_TOKEN = "user_token"
        const val USER_EMAIL = "user_email"
        private val instance = LegacyTools()

        @JvmStatic
        fun getInstance(): LegacyTools = instance
    }
}
