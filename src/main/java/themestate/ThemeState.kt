package themestate

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Whether the screen is shown dark: the activity's night mode. */
class ThemeState(val isDarkMode: Boolean)

@Composable
fun rememberThemeState(activity: Activity): ThemeState = remember(activity) {
    ThemeState(activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
}
