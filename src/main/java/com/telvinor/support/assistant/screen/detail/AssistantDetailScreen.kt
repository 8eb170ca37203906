/*
 * Draws a contact reason's detail from the view model's LiveData. It shows a back button that
 * calls previous, then the title, the description and one button per action, in the order the list
 * gives.
 */
package com.telvinor.support.assistant.screen.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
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

/**
 * One contact reason with its actions; back returns to the overview.
 */
@Composable
fun AssistantDetailScreen(viewModel: AssistantDetailViewModel) {
    // The LiveData is collected as a flow starting at null, so the first frame has no content
    // until a value arrives.
    val uiModel = viewModel.uiModel.asFlow().collectAsState(null).value
    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.surface).padding(16.dp)) {
        TextButton(onClick = viewModel::previous) { Text(stringResource(R.string.assistant_back)) }
        // While the model is null, only the back button shows.
        if (uiModel != null) {
            Text(uiModel.title, style = MaterialTheme.typography.h6)
            Text(uiModel.description, Modifier.padding(vertical = 8.dp))
            // Each label is a string resource id and is resolved here.
            uiModel.actions.forEach { action ->
                Button(onClick = action.onClick, modifier = Modifier.padding(vertical = 4.dp)) { Text(stringResource(action.label)) }
            }
        }
    }
}
