package theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's theme on a surface, kept inside the system bars when the screen is [edgeToEdge]. */
@Composable
fun AppTheme(edgeToEdge: Boolean, content: @Composable () -> Unit) {
    MaterialTheme {
        Surface { Box(if (edgeToEdge) Modifier.systemBarsPadding() else Modifier) { content() } }
    }
}
