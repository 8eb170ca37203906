package stampcardstyle

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The stamp card help sheet's look: its padding and its title's text style. */
data class StampCardHelpStyle(val padding: Dp, val titleStyle: TextStyle) {
    companion object {
        /** The shared help style, from the app's theme. */
        @Composable
        fun get() = StampCardHelpStyle(16.dp, MaterialTheme.typography.titleMedium)
    }
}
