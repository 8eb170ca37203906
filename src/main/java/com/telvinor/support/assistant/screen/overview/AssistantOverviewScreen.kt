/*
 * Draws the assistant's first page from the view model's LiveData: a close button, a title, and
 * then one of three things. It shows a tappable row per contact reason, an error message with help
 * centre and contact us buttons, or a spinner. The branch follows the UI model type that
 * AssistantOverviewUiMapper produces.
 */
package com.telvinor.support.assistant.screen.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvinor.android.R
import com.telvinor.support.assistant.screen.overview.model.AssistantOverviewUiModel

/**
 * The assistant's first page: the contact reasons for the order, or what to do when they can't be
 * loaded.
 */
@Composable
fun AssistantOverviewScreen(viewModel: AssistantOverviewViewModel) {
    // Collection starts at null, which falls into the spinner branch until the first value
    // arrives.
    val uiModel = viewModel.uiModel.asFlow().collectAsState(null).value
    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.surface).padding(16.dp)) {
        TextButton(onClick = viewModel::close) { Text(stringResource(R.string.assistant_close)) }
        Text(stringResource(R.string.assistant_title), style = MaterialTheme.typography.h6)
        // A Success with no reasons would show only the title, but the mapper turns an empty
        // reason list into Error.
        when (uiModel) {
            is AssistantOverviewUiModel.Success -> uiModel.contactReasons.forEach { reason ->
                Text(reason.title, Modifier.fillMaxWidth().clickable(onClick = reason.onClick).padding(vertical = 12.dp))
            }
            is AssistantOverviewUiModel.Error -> {
                // The two buttons call the handlers carried inside the Error model, not methods of
                // the view model.
                Text(stringResource(R.string.assistant_error))
                TextButton(onClick = uiModel.onHelpCenterClick) { Text(stringResource(R.string.assistant_help_centre)) }
                TextButton(onClick = uiModel.onContactUsClick) { Text(stringResource(R.string.assistant_contact_us)) }
            }
            else -> CircularProgressIndicator()
        }
    }
}
