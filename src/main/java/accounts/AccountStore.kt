package accounts

import android.content.SharedPreferences

/** The signed-in account's details, kept in the encrypted auth preferences. */
class AccountStore(private val authPreferences: SharedPreferences) {
    val email: String? get() = authPreferences.getString("account_email", null)
}
