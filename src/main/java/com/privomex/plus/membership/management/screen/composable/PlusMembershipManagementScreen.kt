/*
 * Lays out the Plus membership page as a padded column: a close button first, then a title and a
 * body. Every text comes from string resources, and the caller decides what closing does.
 */
package com.privomex.plus.membership.management.screen.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvinor.android.R

/** The Plus membership page: what the membership gives, and a way out. */
@Composable
fun PlusMembershipManagementScreen(onCloseClicked: () -> Unit) {
    // The column fills the screen, with 24.dp padding and 12.dp gaps between its three children.
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = onCloseClicked) { Text(stringResource(R.string.plus_membership_close)) }
        Text(stringResource(R.string.plus_membership_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.plus_membership_body))
    }
}
