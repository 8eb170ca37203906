// The stamp-card widgets shown on a restaurant's menu.
package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/** The stamps collected so far ([count] filled stamps) with [text] beside them. */
@Composable
fun StampCardMenuWidget(count: Int, text: String, inputContentDescription: String, onClick: () -> Unit) {
    Row(
        Modifier.clickable(onClick = onClick).padding(8.dp)
            .semantics(mergeDescendants = true) { contentDescription = inputContentDescription },
    ) {
        Text("●".repeat(count) + " ", color = MaterialTheme.colorScheme.primary)
        Text(text)
    }
}

/** A title with a link below it that explains stamp cards. */
@Composable
fun StampCardInfoMenuWidget(title: String, linkText: String, onClick: () -> Unit) {
    Column(Modifier.padding(8.dp)) {
        Text(title)
        Text(linkText, textDecoration = TextDecoration.Underline, modifier = Modifier.clickable(onClick = onClick))
    }
}
