package Wg

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The passwordless sign-in flag, switched in the app's feature-flag preferences; off by default. */
class PasswordlessFeature @Inject constructor(@ApplicationContext private val context: Context) {
    val isEnabled: Boolean
        get() = context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).getBoolean("passwordless_login", false)
}
