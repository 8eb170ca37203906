/*
 * Renders ArticleViewModel's state as a spinner, an error with retry, or the article's title,
 * body, the links found in the body, and one button per action. A messaging-error dialog from
 * ActionsViewModel is drawn over this in any state. Clicks go out through the callbacks; nothing
 * here navigates or loads.
 */
package com.renvalio.helpcentre.ui.article.compose

import Uj.ActionsViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.renvalio.helpcentre.ui.article.ArticleViewModel
import com.renvalio.helpcentre.ui.article.ArticleViewModel.State
import com.telvinor.android.R
import jk.Action

private val LINK = Regex("""(https?://\S+|mailto:\S+)""")

/**
 * The article's title and text, the links in it, and its actions.
 */
@Composable
fun ArticleScreen(
    viewModel: ArticleViewModel,
    actionsViewModel: ActionsViewModel,
    onLinkClicked: (String) -> Unit,
    onActionSelected: (Action) -> Unit,
    onRetry: () -> Unit,
    onMessagingErrorDismissed: () -> Unit,
) {
    val state = viewModel.state.collectAsState().value
    Column(Modifier.padding(16.dp)) {
        when (state) {
            State.Loading -> CircularProgressIndicator()
            State.Error -> {
                Text(stringResource(R.string.help_load_error))
                // Reloading is left to the caller, since ArticleViewModel reloads only when
                // articleId emits a new value.
                TextButton(onClick = onRetry) { Text(stringResource(R.string.help_retry)) }
            }
            is State.Loaded -> {
                Text(state.article.title, style = MaterialTheme.typography.titleLarge)
                // The body is plain text with no clickable spans; its links are repeated below as
                // separate rows.
                Text(state.article.body, Modifier.padding(vertical = 8.dp))
                // Each match becomes its own row in order of appearance, so a link that appears
                // twice is listed twice.
                LINK.findAll(state.article.body).forEach { link ->
                    Text(
                        link.value,
                        Modifier.clickable { onLinkClicked(link.value) }.padding(vertical = 4.dp),
                        color = MaterialTheme.colorScheme.primary,
                        textDecoration = TextDecoration.Underline,
                    )
                }
                state.actions.forEach { action ->
                    Button(onClick = { onActionSelected(action) }, modifier = Modifier.padding(vertical = 4.dp)) {
                        // Only CONTACT gets the contact label; every other type shows the chat
                        // label.
                        Text(stringResource(if (action.type == Action.Type.CONTACT) R.string.help_contact else R.string.help_chat))
                    }
                }
            }
        }
    }
    // Placed outside the Column, so the dialog can show in any article state. Both dismissal and
    // OK call onMessagingErrorDismissed, and the dialog stays until that flag turns false.
    if (actionsViewModel.messagingError.collectAsState().value) {
        AlertDialog(
            onDismissRequest = onMessagingErrorDismissed,
            confirmButton = { TextButton(onClick = onMessagingErrorDismissed) { Text(stringResource(android.R.string.ok)) } },
            text = { Text(stringResource(R.string.help_messaging_unavailable)) },
        )
    }
}
