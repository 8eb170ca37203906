package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import themestate.ThemeState

/** The app's Compose theme; with [darkTheme] the screen follows the system's dark mode. */
@Composable
fun AppTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme && isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(),
        content = content,
    )
}

/** The theme in the activity's [themeState]: dark when its night mode is on. */
@Composable
fun AppTheme(withTransition: Boolean, themeState: ThemeState, content: @Composable () -> Unit) =
    MaterialTheme(colorScheme = if (themeState.isDarkMode) darkColorScheme() else lightColorScheme(), content = content)
