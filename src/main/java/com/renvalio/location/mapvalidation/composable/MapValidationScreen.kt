/*
 * Shows where the delivery pin stands and lets the user confirm it or, when allowed, skip. The
 * point comes from the arguments alone: the pinned coordinates when set, otherwise the address's.
 * Confirming returns that point, together with the recent-search flag and the geocoding names, as
 * the activity result and then finishes. The map area is a coloured box showing the coordinates
 * and zoom as text.
 */
package com.renvalio.location.mapvalidation.composable

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.MapType
import com.telvinor.android.R
import contract.MapValidationContract.MapValidationArgs

/**
 * The delivery pin: where it stands (the placed pin, else the address's point) on the map area,
 * the address it belongs to, and confirm (the pin goes back as the result) or, when offered, skip.
 */
@Composable
fun MapValidationScreen(arguments: MapValidationArgs) {
    // The composition's context must be the Activity itself; any other context makes this cast
    // throw.
    val activity = LocalContext.current as Activity
    // A pin counts as placed when either pinned coordinate is non-zero. A pin of exactly (0.0,
    // 0.0) therefore falls back to the address point, while (0.0, 12.5) still counts as a pin.
    val pinned = arguments.pinnedLatitude != 0.0 || arguments.pinnedLongitude != 0.0
    val latitude = if (pinned) arguments.pinnedLatitude else arguments.latitude
    val longitude = if (pinned) arguments.pinnedLongitude else arguments.longitude
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.map_validation_title))
        // One fill for HYBRID maps and another for every other map type.
        Box(
            Modifier.fillMaxWidth().height(240.dp)
                .background(if (arguments.initialMapType == MapType.HYBRID) Color(0xFF4E6E3A) else Color(0xFFE8E4D8)),
            contentAlignment = Alignment.Center,
        ) {
            Text(stringResource(R.string.map_validation_pin, latitude, longitude, arguments.zoom), color = Color.Black)
        }
        arguments.consumerAddress?.let { Text("${it.line}, ${it.postcode}") }
        // Returns the point that was shown, so an unpinned confirm sends back the address's own
        // coordinates as the pin.
        Button(
            onClick = {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("pinned_latitude", latitude).putExtra("pinned_longitude", longitude)
                        .putExtra("should_update_recent_search", arguments.shouldUpdateRecentSearch)
                        .putExtra("geocoding_provider", arguments.geocodingConfig.provider?.name)
                        .putExtra("geocoding_method", arguments.geocodingConfig.method?.name),
                )
                activity.finish()
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.map_validation_confirm)) }
        if (arguments.shouldShowSkip) {
            // Skip finishes without setting a result, so the caller sees the default cancelled
            // result unless one was set earlier.
            TextButton(onClick = { activity.finish() }) { Text(stringResource(R.string.map_validation_skip)) }
        }
    }
}
