package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The help centre's Material theme. */
@Composable
fun HelpCentreTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
