/*
 * Shows an offer's text in the enclosing Material 3 theme's primary colour and medium body style.
 */
package offer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An offer's text, in the brand's accent. */
@Composable
fun OfferText(text: String) {
    // The padding sits inside the text's bounds, so a 12dp gap surrounds the text on every side.
    Text(text, Modifier.padding(12.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
}
