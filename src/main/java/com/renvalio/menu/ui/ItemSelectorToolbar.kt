package com.renvalio.menu.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

/**
 * The item selector's top bar: a close button and the item's title. With the invisible-toolbar
 * workaround the bar stays in the layout but is hidden from accessibility.
 */
@Composable
fun ItemSelectorToolbar(title: String, isInvisibleToolbarWorkaroundEnabled: Boolean, close: () -> Unit) {
    val modifier = if (isInvisibleToolbarWorkaroundEnabled) Modifier.clearAndSetSemantics { } else Modifier
    Row(modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = close) { Text("✕") }
        Text(title)
    }
}

/** True for the landscape value of Configuration.orientation. */
fun isLandscapeOrientation(orientation: Int) = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
