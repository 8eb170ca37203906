/*
 * Drives the passwordless sign-in screens from PasswordlessViewModel's state flow. A
 * LaunchedEffect keyed on the state turns Sent into navigation to the local "sent" route, and
 * UnknownAccount into a forward step to create account with the email pre-filled. Other states
 * only change what the email screen draws. The email screen keeps the typed text in remembered
 * Compose state and hands it to sendLink, which validates and trims it. Both screens offer a close
 * button that calls onCloseActivity.
 */
package Qg

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.telvinor.android.R

/**
 * The passwordless sign-in flow: the email screen asks the server for a sign-in link and moves on
 * to the "link sent" screen; an email with no account goes forward to create account (a screen of
 * the fragment graph, through [navigateForward]). Close ends the sign-in.
 */
@Composable
fun PasswordlessNavHost(navigateForward: (Int, Bundle?) -> Unit, onCloseActivity: () -> Unit) {
    val viewModel: PasswordlessViewModel = viewModel()
    // Each new state value recomposes this function, which updates both the effect key and the
    // email screen's error text and button.
    val state by viewModel.state.collectAsState()
    val navController = rememberNavController()
    // Keyed on state, the effect runs again only when the state value changes, so each Sent or
    // UnknownAccount triggers a single navigation.
    LaunchedEffect(state) {
        when (val current = state) {
            is PasswordlessViewModel.State.Sent -> navController.navigate("sent")
            is PasswordlessViewModel.State.UnknownAccount -> navigateForward(
                R.id.action_loginFragment_to_createAccountFragment,
                bundleOf("INTENT_EXTRA_PRE_FILL_EMAIL" to current.email),
            )
            else -> Unit
        }
    }
    NavHost(navController, startDestination = "email") {
        composable("email") {
            // remember keeps the typed email across recompositions of this route; the view model
            // only sees it when the button is pressed.
            var email by remember { mutableStateOf("") }
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                TextButton(onClick = onCloseActivity) { Text(stringResource(R.string.passwordless_close)) }
                Text(stringResource(R.string.passwordless_title), style = MaterialTheme.typography.headlineSmall)
                Text(stringResource(R.string.passwordless_body))
                // The field is marked as an error only in the InvalidEmail state; a network Failed
                // leaves it unmarked and shows its message below instead.
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    label = { Text(stringResource(R.string.account_email)) },
                    isError = state == PasswordlessViewModel.State.InvalidEmail,
                )
                // Only InvalidEmail and Failed add a message under the field; Idle, Sending and
                // the states that navigate away show none.
                when (state) {
                    PasswordlessViewModel.State.InvalidEmail -> Text(stringResource(R.string.account_email_invalid))
                    PasswordlessViewModel.State.Failed -> Text(stringResource(R.string.account_request_failed))
                    else -> Unit
                }
                // Disabled only while Sending, so a second request cannot start before the first
                // answers; after an invalid email or a failure the button works again.
                Button(onClick = { viewModel.sendLink(email) }, enabled = state != PasswordlessViewModel.State.Sending) {
                    Text(stringResource(R.string.passwordless_send))
                }
            }
        }
        composable("sent") {
            // The email comes from the Sent state; orEmpty gives an empty string if the state is
            // no longer Sent when this route recomposes.
            val email = (state as? PasswordlessViewModel.State.Sent)?.email.orEmpty()
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                TextButton(onClick = onCloseActivity) { Text(stringResource(R.string.passwordless_close)) }
                Text(stringResource(R.string.passwordless_sent, email))
            }
        }
    }
}
