/*
 * Shows a sheet where the user picks, per basket dish, whether a substitute is allowed.
 */
package substitutions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import basket.BasketChanges
import com.renvalio.menu.viewmodel.SubstitutionsUiState
import com.telvinor.android.R
import model.SubstitutionPreference

/**
 * One row per basket dish, ticked when the shop may bring a substitute; a dish with no choice of its
 * own starts at the basket's preference. Confirm hands every dish's choice on.
 */
@Composable
fun SubstitutionsBottomSheet(state: SubstitutionsUiState, onDismiss: () -> Unit) {
    // Keyed on state.dishes: a new dish list rebuilds the map and drops ticks the user has not
    // confirmed yet.
    val choices = remember(state.dishes) {
        mutableStateMapOf<String, SubstitutionPreference>().apply {
            // A dish's stored substitution must match a SubstitutionPreference name exactly, since
            // valueOf throws on any other string; null falls back to state.preference.
            state.dishes.forEach { dish ->
                put(dish.productId, dish.substitution?.let { SubstitutionPreference.valueOf(it) } ?: state.preference)
            }
        }
    }
    Surface {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.menu_substitutions_title), style = MaterialTheme.typography.titleMedium)
            // Two dishes with the same productId share one map entry, so ticking either changes
            // both rows.
            state.dishes.forEach { dish ->
                val substitute = choices[dish.productId] == SubstitutionPreference.SUBSTITUTE
                // toggleable makes the whole row the tap target; tapping flips between SUBSTITUTE
                // and DO_NOT_SUBSTITUTE.
                Row(
                    Modifier.fillMaxWidth().toggleable(substitute) {
                        choices[dish.productId] = if (it) SubstitutionPreference.SUBSTITUTE else SubstitutionPreference.DO_NOT_SUBSTITUTE
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onCheckedChange is null so the checkbox only shows the row's state and does
                    // not handle taps itself.
                    Checkbox(checked = substitute, onCheckedChange = null)
                    Text(dish.name)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Cancel closes the sheet without handing on any choice.
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.menu_basket_cancel)) }
                // toMap copies the choices, so edits made after confirming do not change the map
                // already handed on.
                Button(onClick = { state.onBasketChanged(BasketChanges(choices.toMap())) }) {
                    Text(stringResource(R.string.menu_substitutions_confirm))
                }
            }
        }
    }
}
