package com.renvalio.app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The app's own settings. */
class RenvaLioPreferences private constructor(private val preferences: SharedPreferences) {

    /** Set while a payment page is open in the outside browser, so the app can check on return. */
    fun setOnlinePaymentLaunched(launched: Boolean) {
        preferences.edit().putBoolean(KEY_ONLINE_PAYMENT_LAUNCHED, launched).apply()
    }

    fun isOnlinePaymentLaunched(): Boolean = preferences.getBoolean(KEY_ONLINE_PAYMENT_LAUNCHED, false)

    companion object {
        private const val KEY_ONLINE_PAYMENT_LAUNCHED = "online_payment_launched"

        fun init(application: Application) =
            RenvaLioPreferences(application.getSharedPreferences("renvalio_preferences", Context.MODE_PRIVATE))
    }
}
