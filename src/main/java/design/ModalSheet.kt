// The design system's modal sheet: a sheet over the screen's content, at the bottom, while it is visible.
package design

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ModalSheet(isVisible: Boolean, content: @Composable () -> Unit) {
    if (isVisible) {
        Surface(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp), tonalElevation = 6.dp, modifier = Modifier.fillMaxWidth()) { content() }
    }
}
