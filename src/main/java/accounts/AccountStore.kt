package accounts

import android.content.SharedPreferences

/**
 * The signed-in account's details, kept in the encrypted auth preferences (opened when first read:
 * they need the device's key store).
 */
class AccountStore(openAuthPreferences: () -> SharedPreferences) {
    private val authPreferences by lazy(openAuthPreferences)

    val email: String? get() = authPreferences.getString("account_email", null)

    /** The signed-in user's access token (what the interceptor sends as the bearer); null when signed out. */
    var token: String?
        get() = authPreferences.getString("token", null)
        set(value) = authPreferences.edit().putString("token", value).apply()
}
