package deviceconfig

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The device's display settings a screen adapts to. */
class DeviceConfig(val isDarkMode: Boolean) {
    /** Text colours readable on the device's light or dark background. */
    fun textColorScheme(): ColorScheme = if (isDarkMode) darkColorScheme() else lightColorScheme()
}

@Composable
fun rememberDeviceConfig(activity: Activity): DeviceConfig =
    DeviceConfig(activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
