package design

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The design system's values, taken from the current theme. */
object DesignTokens {
    val colors: Colors
        @Composable @ReadOnlyComposable get() = Colors(MaterialTheme.colorScheme.background)

    class Colors(val background: Color)
}
