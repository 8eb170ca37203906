package accounts

import android.content.SharedPreferences

/**
 * The signed-in account's details, kept in the encrypted auth preferences (opened when first read:
 * they need the device's key store).
 */
class AccountStore(openAuthPreferences: () -> SharedPreferences) {
    private val authPreferences by lazy(openAuthPreferences)

    val email: String? get() = authPreferences.getString("account_email", null)

    /** The signed-in user's token (LegacyTokenMigrationInitializer moves the old app's one here). */
    val token: String? get() = authPreferences.getString("token", null)
}
