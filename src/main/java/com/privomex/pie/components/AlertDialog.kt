/*
 * Wraps the Material AlertDialog, showing a title, a message and one confirm button taken from the
 * primary action.
 */
package com.privomex.pie.components

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.privomex.pie.utils.ActionButton

/** The buttons of an alert dialog and how they are laid out. */
data class AlertDialogContent(val primaryButton: ActionButton, val renderType: RenderType = RenderType.SideBySide) {
    enum class RenderType { SideBySide, Stacked }
}

@Composable
fun AlertDialog(content: AlertDialogContent, title: String, message: String, onDismissRequest: () -> Unit) {
    // An empty title passes null, so Material leaves out the title slot instead of drawing an
    // empty one.
    androidx.compose.material.AlertDialog(
        onDismissRequest = onDismissRequest,
        title = title.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = content.primaryButton.action) { Text(content.primaryButton.text) } },
    )
}
