/*
 * Sets the Material 3 colours from isDarkMode and picks a larger type scale for medium and
 * expanded windows.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

/** The app's Material 3 theme; the type scale grows a step on windows wider than compact. */
@Composable
fun AppTheme(isDarkMode: Boolean, windowSize: WindowSizeClass, content: @Composable () -> Unit) {
    val base = Typography()
    // Example: on a medium-width tablet, bodyLarge takes titleMedium's style and headlineSmall
    // takes headlineMedium's; a compact phone keeps the default scale.
    val typography = if (windowSize.widthSizeClass == WindowWidthSizeClass.Compact) base
    else base.copy(bodyLarge = base.titleMedium, headlineSmall = base.headlineMedium)
    MaterialTheme(
        colorScheme = if (isDarkMode) darkColorScheme() else lightColorScheme(),
        typography = typography,
        content = content,
    )
}
