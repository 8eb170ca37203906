package theme

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

/** Applies the night mode the user chose (saved as theme_mode), following the system by default. */
class ThemeManager(private val preferences: SharedPreferences) {
    fun applyTheme() {
        AppCompatDelegate.setDefaultNightMode(
            preferences.getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
        )
    }
}
