package Ge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The passwordless screens' frame: the Material theme on a full-screen surface, kept clear of the system bars when [edgeToEdge]. */
@Composable
fun PasswordlessScaffold(edgeToEdge: Boolean, content: @Composable () -> Unit) {
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            Box(if (edgeToEdge) Modifier.systemBarsPadding() else Modifier) { content() }
        }
    }
}
