/*
 * Lets the user search for an address and hands the chosen one back as the activity result. Each
 * edit updates the local query and calls the ViewModel's search, whose suggestions flow drives the
 * list; a null value there shows the error line instead. Tapping a row sets RESULT_OK with the
 * address line, postcode, coordinates and the caller's origin values, then finishes.
 */
package com.renvalio.location.oneaddressautocomplete.composable

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telvinor.android.R

/**
 * The address search: what the user types is looked up, and the address they tap goes back to the
 * caller (its line, postcode and coordinates) as the activity's result.
 */
@Composable
fun OneAddressAutocompleteScreen(
    shouldEnableEdgeToEdge: Boolean,
    isGroupOrderOrigin: Boolean,
    screen: String?,
    shouldGeoLocate: Boolean,
    isCollectionToggleSelected: Boolean,
    viewModel: OneAddressAutocompleteViewModel = viewModel(),
) {
    // Needs the composition's context to be the Activity; the cast throws otherwise.
    val activity = LocalContext.current as Activity
    // The field keeps its own text, and the ViewModel sees it only through search.
    var query by remember { mutableStateOf("") }
    val suggestions by viewModel.suggestions.collectAsState()
    // Edge-to-edge callers get safe-drawing insets, so the content is not drawn under the system
    // bars.
    Column(Modifier.padding(16.dp).then(if (shouldEnableEdgeToEdge) Modifier.safeDrawingPadding() else Modifier)) {
        Text(stringResource(if (isCollectionToggleSelected) R.string.address_search_collection_title else R.string.address_search_title))
        OutlinedTextField(
            value = query,
            onValueChange = { query = it; viewModel.search(it) },
            label = { Text(stringResource(R.string.address_search_hint)) },
            modifier = Modifier.fillMaxWidth().testTag("address_query"),
        )
        // Copied to a local because a delegated property cannot be smart-cast after the null
        // check.
        val found = suggestions
        if (found == null) {
            Text(stringResource(R.string.address_search_error))
        } else {
            LazyColumn {
                // An empty list renders no rows and no message, which is also what a blank query
                // leads to.
                items(found) { address ->
                    Text(
                        "${address.line}, ${address.postcode}",
                        Modifier.fillMaxWidth().clickable {
                            // screen may be null, and it is then stored as a null extra.
                            activity.setResult(
                                Activity.RESULT_OK,
                                Intent().putExtra("address", address.line).putExtra("postcode", address.postcode)
                                    .putExtra("address_latitude", address.latitude).putExtra("address_longitude", address.longitude)
                                    .putExtra("is_group_order_origin", isGroupOrderOrigin).putExtra("screen", screen),
                            )
                            activity.finish()
                        }.padding(vertical = 12.dp),
                    )
                }
            }
        }
    }
}
