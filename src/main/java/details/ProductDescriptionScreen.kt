// The full-screen product description: a close button, the product's name and its description.
package details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.menu.ui.pdpdescription.ProductDetailsDescriptionViewModel
import com.telvinor.android.R

/**
 * Redraws on each new state from the view model; closing is left to the caller's onClose.
 */
@Composable
fun ProductDescriptionScreen(viewModel: ProductDetailsDescriptionViewModel, onClose: () -> Unit) {
    // Each new state value recomposes the screen.
    val state by viewModel.state.collectAsState()
    Surface(Modifier.fillMaxSize()) {
        // The padding comes before verticalScroll, so the 16dp inset stays fixed while the close
        // button, title and description scroll together inside it.
        Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.menu_close)) }
            // While the state is null, only the close button shows.
            state?.let {
                Text(it.title, style = MaterialTheme.typography.headlineSmall)
                // The description sits 8dp below the title.
                Text(it.description, Modifier.padding(top = 8.dp))
            }
        }
    }
}
