/*
 * Draws a full-width row with a navigation control before a title. Each sealed hierarchy has one
 * case, so each when picks its only branch, and any case added to either hierarchy needs a branch
 * here.
 */
package com.privomex.pie2.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privomex.pie2.utils.ClickAction

sealed class TopBarNavigation {
    class Back(val action: ClickAction) : TopBarNavigation()
}

sealed class TopBarContent {
    sealed class Title : TopBarContent() {
        class Text(val text: String) : Title()
    }
}

/** A screen's top bar: the way back, then the title. */
@Composable
fun TopBar(leading: TopBarNavigation, title: TopBarContent) {
    // The row has 8.dp padding on every side, and its children are centred vertically so the
    // button and the larger title share a midline.
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The button's text is an arrow, two spaces and the action's label; for example, the label
        // "Menu" shows as "←  Menu".
        when (leading) {
            is TopBarNavigation.Back -> TextButton(onClick = leading.action.onClick) { Text("←  ${leading.action.label}") }
        }
        when (title) {
            is TopBarContent.Title.Text -> Text(title.text, style = MaterialTheme.typography.titleLarge)
        }
    }
}
