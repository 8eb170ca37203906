/*
 * Draws the contact form from HelpFormViewModel's state and from params: a close button, then what
 * the request is about, then either the thanks or the form itself. The typed email and message
 * live in this composable's saveable state. They reach the view model only when send is pressed,
 * through send(params, email, message). The screen reads State.Sent, State.Sending and
 * State.Editing with its optional problem, and redraws whenever the state changes. Closing or
 * leaving the flow is left to the host through onHelpFormAction.
 */
package helpformui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.helpcentre.ui.form.HelpFormViewModel
import com.renvalio.helpcentre.ui.form.HelpFormViewModel.Problem
import com.renvalio.helpcentre.ui.form.HelpFormViewModel.State
import com.telvinor.android.R
import helpform.HelpFormParams

/**
 * The contact form: what it is about, the user's email and message, and send. Once sent it thanks
 * the user and offers to leave the help flow.
 */
@Composable
internal fun HelpFormScreen(viewModel: HelpFormViewModel, params: HelpFormParams, onHelpFormAction: (HelpFormAction) -> Unit) {
    // collectAsState makes each new state value recompose the form.
    val state = viewModel.state.collectAsState().value
    // rememberSaveable keeps the typed text across configuration changes, so a rotation loses no
    // input.
    var email by rememberSaveable { mutableStateOf("") }
    var message by rememberSaveable { mutableStateOf("") }
    Column(Modifier.padding(16.dp)) {
        TextButton(onClick = { onHelpFormAction(HelpFormAction.Close) }) { Text(stringResource(R.string.help_form_close)) }
        Text(stringResource(R.string.help_form_title), style = MaterialTheme.typography.titleLarge)
        // An empty contact reason or order id counts as absent and hides its line.
        if (params.contactReason.isNotEmpty()) Text(params.contactReason)
        if (params.orderId.isNotEmpty()) Text(stringResource(R.string.help_form_order, params.orderId))
        // The article comes from the view model, not from params, and is shown only when it is
        // non-null.
        viewModel.article?.let { Text(stringResource(R.string.help_form_article, it.title)) }
        // Each earlier question is shown on one line, followed by its answer after a space.
        params.helpQueries.forEach { Text("${it.question} ${it.answer}") }
        // Once sent, the thanks and an exit button replace the fields; return@Column keeps the
        // rest of the column from being drawn.
        if (state == State.Sent) {
            Text(stringResource(R.string.help_form_sent), Modifier.padding(vertical = 8.dp))
            Button(onClick = { onHelpFormAction(HelpFormAction.Exit) }) { Text(stringResource(R.string.help_form_done)) }
            return@Column
        }
        OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.help_form_email)) })
        OutlinedTextField(message, { message = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.help_form_message)) })
        (state as? State.Editing)?.problem?.let { problem ->
            Text(
                stringResource(
                    when (problem) {
                        // The when is exhaustive over Problem, so adding a problem fails to
                        // compile until it is given a string.
                        Problem.INVALID_EMAIL -> R.string.help_form_invalid_email
                        Problem.EMPTY_MESSAGE -> R.string.help_form_empty_message
                        Problem.NOT_SENT -> R.string.help_form_not_sent
                    },
                ),
                color = MaterialTheme.colorScheme.error,
            )
        }
        // Send is disabled only while State.Sending, which blocks a second tap during a send. In
        // Editing, even after a problem, it stays enabled and resends the current text.
        Button(onClick = { viewModel.send(params, email, message) }, enabled = state != State.Sending) {
            Text(stringResource(R.string.help_form_send))
        }
    }
}
