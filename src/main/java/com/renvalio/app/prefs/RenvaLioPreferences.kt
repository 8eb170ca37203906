package com.renvalio.app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The app's own settings, in the RenvaLioSharedPreferences file. */
class RenvaLioPreferences private constructor(private val preferences: SharedPreferences) {
    var installationId: String?
        get() = preferences.getString("installation_id", null)
        set(value) = preferences.edit().putString("installation_id", value).apply()

    companion object {
        fun init(application: Application) =
            RenvaLioPreferences(application.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE))
    }
}
