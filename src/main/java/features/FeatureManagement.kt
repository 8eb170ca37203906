package features

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's feature flags, read from the preferences (off unless set); ready once their values are
 * known, which with local values is at once.
 */
class FeatureManagement(private val preferences: SharedPreferences) {
    val isReady: StateFlow<Boolean> = MutableStateFlow(true)

    fun isEnabled(flag: String): Boolean = preferences.getBoolean("feature_$flag", false)
}
