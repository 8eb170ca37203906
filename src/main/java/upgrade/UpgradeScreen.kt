/*
 * Draws the update prompt; whether the update is forced decides the texts and whether the user can
 * skip it or can only close the app.
 */
package upgrade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvinor.android.R

/** Asks the user to update; a wide window keeps the content to a column in the middle. */
@Composable
fun UpgradeScreen(
    viewModel: UpgradeViewModel,
    onSkipOptionClick: () -> Unit,
    onUpdateClick: () -> Unit,
    onUpdateWebsiteClick: () -> Unit,
    windowSizeExpandedOrMedium: Boolean,
    onCloseAppClick: () -> Unit,
) {
    Surface(Modifier.fillMaxSize()) {
        // The Box centres the column, which matters on wide windows where the column is narrower
        // than the screen.
        Box(contentAlignment = Alignment.Center) {
            // On medium or expanded windows the column is at most 480 dp wide; on compact windows
            // it fills the width inside 24 dp of padding.
            Column(
                Modifier.padding(24.dp).then(if (windowSizeExpandedOrMedium) Modifier.widthIn(max = 480.dp) else Modifier.fillMaxWidth()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Read once so the title, the body and the last button all follow the same value.
                val forced = viewModel.isForced
                // A forced update swaps in its own title and body strings.
                Text(stringResource(if (forced) R.string.upgrade_forced_title else R.string.upgrade_title), style = MaterialTheme.typography.headlineSmall)
                Text(stringResource(if (forced) R.string.upgrade_forced_body else R.string.upgrade_body))
                Button(onClick = onUpdateClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.upgrade_update)) }
                // The website update link shows in both cases, as a way to update other than
                // onUpdateClick.
                TextButton(onClick = onUpdateWebsiteClick) { Text(stringResource(R.string.upgrade_update_website)) }
                // A forced update offers closing the app instead of skipping, so the prompt cannot
                // be dismissed.
                if (forced) {
                    TextButton(onClick = onCloseAppClick) { Text(stringResource(R.string.upgrade_close_app)) }
                } else {
                    // Only an update that is not forced can be skipped.
                    TextButton(onClick = onSkipOptionClick) { Text(stringResource(R.string.upgrade_skip)) }
                }
            }
        }
    }
}
