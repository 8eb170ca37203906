package uistate

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** How the activity's screen is shown: dark or light. */
data class ScreenState(val isDarkMode: Boolean)

@Composable
fun rememberState(activity: Activity): ScreenState = remember(activity) {
    ScreenState(activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
}
