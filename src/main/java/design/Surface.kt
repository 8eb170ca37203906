// The design system's surface: the theme's background behind its content (transparent when asked).
package design

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun Surface(transparent: Boolean = false, content: @Composable () -> Unit) {
    androidx.compose.material3.Surface(
        color = if (transparent) Color.Transparent else MaterialTheme.colorScheme.surface,
        content = content,
    )
}
