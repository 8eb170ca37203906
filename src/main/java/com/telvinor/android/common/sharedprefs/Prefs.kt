package com.telvinor.android.common.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.telvinor.android.TakeawayApplication
import takeaway.TakeawayPreferences

/** The app's stored settings, in the app's preferences file. */
object Prefs {
    private val preferences: SharedPreferences
        get() = TakeawayApplication.application!!.getSharedPreferences(TakeawayPreferences.FILE_NAME, Context.MODE_PRIVATE)

    class StringPref(private val key: String) {
        fun get(): String = preferences.getString(key, "")!!
        fun save(value: String) = preferences.edit().putString(key, value).apply()
    }

    class BooleanPref(private val key: String) {
        fun get(): Boolean = preferences.getBoolean(key, false)
        fun save(value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    }

    object App {
        /** The web service chosen in the debug settings; empty for the configured one. */
        val selectedBaseUrl = StringPref("selected_base_url")
        val selectedBffBaseUrl = StringPref("selected_bff_base_url")
        val stampCardUrl = StringPref("stamp_card_url")
        val useBrazeAnalytics = BooleanPref("use_braze_analytics")
    }

    object Payment {
        /** The id of the payment method the user paid with last; empty before the first payment. */
        val lastPaymentMethod = StringPref("last_payment_method")
    }
}
