/*
 * Renders the notes sheet for a basket product. BasketNotesState bundles the product's data with
 * two callbacks. BasketNotesContent keeps the edited text locally and hands it out only when Done
 * is pressed, then calls onDismiss. Contact us passes the product id instead and leaves the sheet
 * open.
 */
package notes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import basket.BasketNotesData
import com.telvinor.android.R

/** The notes sheet: the product, its notes, and what Done and Contact us do. */
data class BasketNotesState(
    val basketNotesData: BasketNotesData,
    val onDoneClicked: (String) -> Unit,
    val onContactClicked: (String) -> Unit,
)

/** Edits a basket product's notes: Done saves them and closes the sheet; Contact us opens customer service. */
@Composable
fun BasketNotesContent(state: BasketNotesState, onDismiss: () -> Unit) {
    /**
     * Keyed on basketNotesData, so new data resets the field to the saved notes and drops unsent
     * edits. Otherwise the typed text survives recomposition.
     */
    var notes by remember(state.basketNotesData) { mutableStateOf(state.basketNotesData.notes) }
    Surface {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The title string takes the product name as its format argument.
            Text(stringResource(R.string.menu_basket_notes_title, state.basketNotesData.productName), style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value = notes,
                onValueChange = { notes = it },
                label = { Text(stringResource(R.string.menu_basket_notes_hint)) },
                modifier = Modifier.fillMaxWidth(),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Sends only the product id, never the typed notes.
                TextButton(onClick = { state.onContactClicked(state.basketNotesData.productId) }) {
                    Text(stringResource(R.string.menu_contact_us_reason))
                }
                // Done saves before it dismisses, and unchanged or empty text is still passed to
                // onDoneClicked.
                Button(onClick = {
                    state.onDoneClicked(notes)
                    onDismiss()
                }) { Text(stringResource(R.string.menu_basket_done)) }
            }
        }
    }
}
