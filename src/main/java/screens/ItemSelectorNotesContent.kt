// The item-selector notes dialog: the product's name, its notes to edit, Save, Close and Contact us.
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import com.telvinor.android.R
import notes.NotesData

/**
 * Edits a copy of the product's notes held in local state, starting from notesData.customerNotes.
 * The callers get the text only when Save is pressed. remember has no key, so a different
 * notesData given to the same composition keeps the text already in the field.
 */
@Composable
fun ItemSelectorNotesContent(
    notesData: NotesData,
    onSaveNotes: (String) -> Unit,
    onClose: () -> Unit,
    onOpenContactUs: (String) -> Unit,
) {
    var notes by remember { mutableStateOf(notesData.customerNotes) }
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(16.dp)) {
                // Close alone drops any unsaved edits.
                TextButton(onClick = onClose) { Text(stringResource(R.string.menu_close)) }
                Text(notesData.productName, style = MaterialTheme.typography.headlineSmall)
                OutlinedTextField(
                    value = notes,
                    onValueChange = { notes = it },
                    label = { Text(stringResource(R.string.menu_item_notes_label)) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                )
                Row {
                    // Passes the edited text on and then closes, so the caller gets the notes
                    // before onClose runs.
                    Button(onClick = { onSaveNotes(notes); onClose() }) { Text(stringResource(R.string.menu_item_notes_save)) }
                    // Contact us is given the basket product's id, not the notes being edited.
                    TextButton(onClick = { onOpenContactUs(notesData.basketProductId) }) {
                        Text(stringResource(R.string.menu_item_notes_contact_us))
                    }
                }
            }
        }
    }
}
