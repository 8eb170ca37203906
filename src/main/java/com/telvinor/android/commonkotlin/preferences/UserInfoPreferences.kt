package com.telvinor.android.commonkotlin.preferences

import android.content.Context

/** The signed-in user's saved tokens: the app's user token and the BFF's JWT pair exchanged for it. */
class UserInfoPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)

    /** The signed-in account's token, where the AccountStore keeps it. */
    private val authPreferences = context.getSharedPreferences("AuthPreferences", Context.MODE_PRIVATE)

    var userToken: String?
        get() = authPreferences.getString("token", null)
        set(value) = authPreferences.edit().putString("token", value).apply()

    var jwtToken: String?
        get() = preferences.getString("jwt_token", null)
        set(value) = preferences.edit().putString("jwt_token", value).apply()

    var jwtRefreshToken: String?
        get() = preferences.getString("jwt_refresh_token", null)
        set(value) = preferences.edit().putString("jwt_refresh_token", value).apply()
}
