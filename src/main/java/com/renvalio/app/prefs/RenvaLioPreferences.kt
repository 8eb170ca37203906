package com.renvalio.app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The app's own settings, in the RenvaLioSharedPreferences file. */
class RenvaLioPreferences private constructor(private val preferences: SharedPreferences) {
    var installationId: String?
        get() = preferences.getString("installation_id", null)
        set(value) = preferences.edit().putString("installation_id", value).apply()

    /** Set while a payment page is open in the outside browser, so the app can check on return. */
    fun setOnlinePaymentLaunched(launched: Boolean) {
        preferences.edit().putBoolean(KEY_ONLINE_PAYMENT_LAUNCHED, launched).apply()
    }

    fun isOnlinePaymentLaunched(): Boolean = preferences.getBoolean(KEY_ONLINE_PAYMENT_LAUNCHED, false)

    /** Set while the checkout hands the order to a payment screen; cleared when the checkout closes. */
    fun setCheckoutActive(active: Boolean) = preferences.edit().putBoolean("checkout_active", active).apply()

    /** Start times of the launches not yet known to have run stably (CrashLoopDetector). */
    var unstableLaunches: List<Long>
        get() = preferences.getString("unstable_launches", "")!!.split(',').mapNotNull { it.toLongOrNull() }
        set(value) = preferences.edit().putString("unstable_launches", value.joinToString(",")).apply()

    companion object {
        private const val KEY_ONLINE_PAYMENT_LAUNCHED = "online_payment_launched"

        fun init(application: Application) =
            RenvaLioPreferences(application.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE))
    }
}
