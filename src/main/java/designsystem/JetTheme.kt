/*
 * Wraps the content in a Material theme with a Material Surface behind it, and picks the theme's
 * typography by the window's width class.
 */
package designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** The design system's theme; wide windows get larger body text. */
@Composable
fun JetTheme(windowSizeClass: WindowSizeClass, content: @Composable () -> Unit) {
    val typography = Typography().let {
        // Compact widths keep the default Typography. Medium and Expanded widths change only
        // bodyLarge, to 18sp, and leave every other style at its default.
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) it else it.copy(bodyLarge = it.bodyLarge.copy(fontSize = 18.sp))
    }
    MaterialTheme(typography = typography) { Surface { content() } }
}
