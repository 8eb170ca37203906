package banner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A banner laid over the screen's content, showing [banner] while [isVisible]. */
@Composable
fun OverlayBanner(isVisible: Boolean, banner: @Composable () -> Unit) {
    if (isVisible) Surface(tonalElevation = 3.dp, modifier = Modifier.fillMaxWidth()) { banner() }
}
