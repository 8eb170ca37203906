/*
 * Gives the older Material library's colours, dark or light by the system's dark mode setting.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable

@Composable
fun JustEatTheme(windowSizeClass: WindowSizeClass, content: @Composable () -> Unit) {
    // The colours follow only the system setting; the window size does not change them.
    MaterialTheme(colors = if (isSystemInDarkTheme()) darkColors() else lightColors(), content = content)
}
