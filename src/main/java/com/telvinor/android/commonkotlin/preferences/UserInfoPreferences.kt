package com.telvinor.android.commonkotlin.preferences

import android.app.Application
import android.content.Context
import com.renvalio.di.AppComponent
import com.renvalio.di.getComponent

/** The signed-in user's saved tokens: the app's user token and the BFF's JWT pair exchanged for it. */
class UserInfoPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)

    /** The app graph's AccountStore, which keeps the signed-in account's token. */
    private val accountStore = (context.applicationContext as Application).getComponent<AppComponent>().accountStore()

    var userToken: String?
        get() = accountStore.token
        set(value) { accountStore.token = value }

    var jwtToken: String?
        get() = preferences.getString("jwt_token", null)
        set(value) = preferences.edit().putString("jwt_token", value).apply()

    var jwtRefreshToken: String?
        get() = preferences.getString("jwt_refresh_token", null)
        set(value) = preferences.edit().putString("jwt_refresh_token", value).apply()
}
