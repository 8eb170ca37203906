/*
 * Shows the screen for an ended free-delivery link, with the brand's logo and name and buttons
 * that hand each choice to its callback.
 */
package unlinkingui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvinor.android.R

/** Tells the user their free-delivery link with [brandName] has ended and offers what to do next. */
@Composable
fun FreeDeliveryUnlinkingScreen(
    brandName: String,
    @DrawableRes brandLogo: Int,
    textColorScheme: ColorScheme,
    onCloseClicked: () -> Unit,
    onInfoClicked: () -> Unit,
    onOrderClicked: () -> Unit,
    onNavigatePreviousOrder: () -> Unit,
    onNavigateFAQ: () -> Unit,
) {
    // The items stack from top to bottom with 12 dp between them, inside 24 dp of padding on every
    // side of the full screen.
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = onCloseClicked) { Text(stringResource(R.string.free_delivery_close)) }
        // The brand name doubles as the logo's content description, so screen readers announce the
        // brand.
        Image(painterResource(brandLogo), contentDescription = brandName)
        // The brand name is put into the title string; its text uses onBackground from the passed
        // colour scheme.
        Text(stringResource(R.string.free_delivery_unlinked_title, brandName), color = textColorScheme.onBackground)
        // The body uses onSurfaceVariant from the same scheme, so it reads as secondary to the
        // title.
        Text(stringResource(R.string.free_delivery_unlinked_body), color = textColorScheme.onSurfaceVariant)
        // Ordering is the full-width filled button, so it stands out as the main action.
        Button(onClick = onOrderClicked, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.free_delivery_order)) }
        // Going to a previous order is the outlined, lower-ranked full-width choice.
        OutlinedButton(onClick = onNavigatePreviousOrder, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.free_delivery_previous_order)) }
        // Info and FAQ are plain text buttons below the two main actions.
        TextButton(onClick = onInfoClicked) { Text(stringResource(R.string.free_delivery_info)) }
        TextButton(onClick = onNavigateFAQ) { Text(stringResource(R.string.free_delivery_faq)) }
    }
}
