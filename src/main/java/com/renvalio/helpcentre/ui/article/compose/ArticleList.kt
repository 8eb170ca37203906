/*
 * Renders ArticleListViewModel's state below a back button as a spinner, an error with retry, or
 * the title, tappable article titles and chat, feedback and contact buttons. Every user choice
 * goes out through onUiAction as an ArticleListUiAction; this composable neither navigates nor
 * loads anything itself.
 */
package com.renvalio.helpcentre.ui.article.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.helpcentre.api.model.api.articles.ApiArticle
import com.renvalio.helpcentre.ui.article.ArticleListViewModel
import com.renvalio.helpcentre.ui.article.ArticleListViewModel.State
import com.telvinor.android.R

/**
 * Only ArticleSelected carries data: the tapped article.
 */
sealed class ArticleListUiAction {
    data class ArticleSelected(val article: ApiArticle) : ArticleListUiAction()
    object Back : ArticleListUiAction()
    object Retry : ArticleListUiAction()
    object Chat : ArticleListUiAction()
    object Feedback : ArticleListUiAction()
    /**
     * A class rather than an object, so each click sends a new instance, and two instances compare
     * unequal.
     */
    class Contact : ArticleListUiAction()
}

/**
 * The section's articles; [setTitle] adds the help-centre title above them.
 */
@Composable
fun ArticleList(viewModel: ArticleListViewModel, setTitle: Boolean, onUiAction: (ArticleListUiAction) -> Unit) {
    // Reading the collected value makes the column recompose on each new state.
    val state = viewModel.state.collectAsState().value
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // Back is offered in every state, including loading and error.
        TextButton(onClick = { onUiAction(ArticleListUiAction.Back) }) { Text(stringResource(R.string.help_back)) }
        when (state) {
            State.Loading -> CircularProgressIndicator()
            State.Error -> {
                Text(stringResource(R.string.help_load_error))
                // Retry only reports the action; the caller must call loadArticles again, because
                // the view model never retries on its own.
                TextButton(onClick = { onUiAction(ArticleListUiAction.Retry) }) { Text(stringResource(R.string.help_retry)) }
            }
            is State.Loaded -> {
                // With setTitle true, the fixed help-centre title replaces the section title.
                // Otherwise a null title, as in the all-sections list, shows no heading.
                val title = if (setTitle) stringResource(R.string.help_articles_title) else state.title
                title?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
                // Articles appear in the order the view model gives them, each row tappable across
                // its full width.
                state.articles.forEach { article ->
                    Text(
                        article.title,
                        Modifier.fillMaxWidth().clickable { onUiAction(ArticleListUiAction.ArticleSelected(article)) }.padding(vertical = 12.dp),
                    )
                }
                // These three buttons appear only once articles are loaded, not on error or while
                // loading.
                Row {
                    TextButton(onClick = { onUiAction(ArticleListUiAction.Chat) }) { Text(stringResource(R.string.help_chat)) }
                    TextButton(onClick = { onUiAction(ArticleListUiAction.Feedback) }) { Text(stringResource(R.string.help_feedback)) }
                    TextButton(onClick = { onUiAction(ArticleListUiAction.Contact()) }) { Text(stringResource(R.string.help_contact)) }
                }
            }
        }
    }
}
