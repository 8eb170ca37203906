package Ge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The article screen's frame: the help theme on a surface, inside the system bars when [edgeToEdge].
 */
@Composable
fun ArticleScaffold(edgeToEdge: Boolean, content: @Composable () -> Unit) {
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            Box(if (edgeToEdge) Modifier.systemBarsPadding() else Modifier) { content() }
        }
    }
}
