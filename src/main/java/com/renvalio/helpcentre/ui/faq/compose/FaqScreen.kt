/*
 * Draws the FAQ from FaqViewModel's state and reports every tap upward as an action. List taps go
 * to onListUiAction together with the pane layout, and article taps go to onArticleUiAction. The
 * screen changes no state itself: the caller reacts, for example by asking the ViewModel to load
 * or close an article, and the new state recomposes the screen. Two composable lambdas, one for
 * the list and one for the article, are placed by the final step according to the open article and
 * the layout passed in.
 */
package com.renvalio.helpcentre.ui.faq.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.renvalio.helpcentre.api.model.api.articles.ApiArticle
import com.renvalio.helpcentre.ui.faq.FaqViewModel
import com.renvalio.helpcentre.util.ScreenContentType
import com.telvinor.android.R
import topics.FaqTopics

sealed class FaqTopicListUiAction {
    data class TopicSelected(val topic: ApiArticle) : FaqTopicListUiAction()
    object CloseArticle : FaqTopicListUiAction()
    object Back : FaqTopicListUiAction()
    object Reload : FaqTopicListUiAction()
    object Feedback : FaqTopicListUiAction()
    /**
     * Contact is a class rather than an object, so each tap makes a new instance, and handlers
     * match it with `is`.
     */
    class Contact : FaqTopicListUiAction()
    object Chat : FaqTopicListUiAction()
}

sealed class FaqArticleContentUiAction {
    object Back : FaqArticleContentUiAction()
    data class LinkClicked(val url: String) : FaqArticleContentUiAction()
    data class ArticleHelpful(val id: String) : FaqArticleContentUiAction()
    data class ArticleVoted(val id: String) : FaqArticleContentUiAction()
}

private val LINK = Regex("""(https?://\S+|mailto:\S+)""")

/**
 * The FAQ topics and the open topic: one at a time in a single pane, side by side in two.
 */
@Composable
fun FaqScreen(
    contentType: ScreenContentType,
    faqTopics: FaqTopics,
    viewModel: FaqViewModel,
    emptyFaq: Boolean,
    onListUiAction: (FaqTopicListUiAction, ScreenContentType) -> Unit,
    onArticleUiAction: (FaqArticleContentUiAction) -> Unit,
) {
    // Collecting here recomposes the screen on each state change; reading the snapshot once means
    // the list and the article draw the same state.
    val state = viewModel.uiState.collectAsState().value
    val article = state.openArticle
    val list = @Composable { modifier: Modifier ->
        Column(modifier.padding(16.dp)) {
            TextButton(onClick = { onListUiAction(FaqTopicListUiAction.Back, contentType) }) { Text(stringResource(R.string.help_back)) }
            // The category's own title wins; with no category, or one that matched nothing, the
            // caller's FAQ title shows.
            Text(state.categoryTitle ?: faqTopics.title, style = MaterialTheme.typography.titleLarge)
            // Loading takes precedence over error, and error over the topics, so topics kept from
            // an earlier load stay hidden while a spinner or error shows.
            when {
                state.loading -> CircularProgressIndicator()
                state.error -> {
                    Text(stringResource(R.string.help_load_error))
                    TextButton(onClick = { onListUiAction(FaqTopicListUiAction.Reload, contentType) }) { Text(stringResource(R.string.help_retry)) }
                }
                // The empty text needs both the flag and an empty list. With the flag off, an
                // empty list draws no rows and no message.
                emptyFaq && state.topics.isEmpty() -> Text(faqTopics.empty)
                else -> state.topics.forEach { topic ->
                    Text(
                        topic.title,
                        Modifier.fillMaxWidth().clickable { onListUiAction(FaqTopicListUiAction.TopicSelected(topic), contentType) }.padding(vertical = 12.dp),
                    )
                }
            }
            Row {
                TextButton(onClick = { onListUiAction(FaqTopicListUiAction.Chat, contentType) }) { Text(stringResource(R.string.help_chat)) }
                TextButton(onClick = { onListUiAction(FaqTopicListUiAction.Feedback, contentType) }) { Text(stringResource(R.string.help_feedback)) }
                TextButton(onClick = { onListUiAction(FaqTopicListUiAction.Contact(), contentType) }) { Text(stringResource(R.string.help_contact)) }
            }
        }
    }
    // The article pane shows the body as plain text and then repeats each link below it as a
    // tappable line. Under that is the helpful vote, where yes and no send different actions for
    // the same id.
    val content = @Composable { modifier: Modifier, open: ApiArticle ->
        Column(modifier.padding(16.dp)) {
            // Closing goes through the list callback, not the article one, so the caller handles
            // it alongside the other list actions.
            TextButton(onClick = { onListUiAction(FaqTopicListUiAction.CloseArticle, contentType) }) { Text(stringResource(R.string.help_close_article)) }
            Text(open.title, style = MaterialTheme.typography.titleLarge)
            Text(open.body, Modifier.padding(vertical = 8.dp))
            LINK.findAll(open.body).forEach { link ->
                Text(
                    link.value,
                    Modifier.clickable { onArticleUiAction(FaqArticleContentUiAction.LinkClicked(link.value)) },
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline,
                )
            }
            Text(stringResource(R.string.faq_was_helpful))
            Row {
                TextButton(onClick = { onArticleUiAction(FaqArticleContentUiAction.ArticleHelpful(open.id)) }) { Text(stringResource(R.string.faq_yes)) }
                TextButton(onClick = { onArticleUiAction(FaqArticleContentUiAction.ArticleVoted(open.id)) }) { Text(stringResource(R.string.faq_no)) }
            }
        }
    }
    when {
        // The layout comes from the contentType parameter, not from the state's own field. With no
        // open article only the list shows; DUAL_PANE shows list and article in equal halves;
        // SINGLE_PANE shows only the article.
        article == null -> list(Modifier.fillMaxWidth())
        contentType == ScreenContentType.DUAL_PANE -> Row {
            list(Modifier.weight(1f))
            content(Modifier.weight(1f), article)
        }
        else -> content(Modifier.fillMaxWidth(), article)
    }
}
