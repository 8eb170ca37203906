/*
 * Draws a tappable bar with the search hint that opens the menu search.
 */
package searchbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvinor.android.R

/** A search field look-alike over the menu: a tap opens the menu search. */
@Composable
fun MenuSearchBar(onClick: () -> Unit) {
    // Clickable comes after the padding in the chain, so the 16 dp and 8 dp margins around the
    // surface do not react to taps.
    Surface(tonalElevation = 2.dp, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable(onClick = onClick)) {
        // Only the hint text is shown; nothing here takes typing.
        Text(stringResource(R.string.search_view_hint), Modifier.padding(12.dp))
    }
}
