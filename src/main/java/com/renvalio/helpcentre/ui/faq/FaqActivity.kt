/*
 * Hosts the FAQ screen: it reads an optional category and article from the launching intent,
 * starts loading them in the ViewModel and shows FaqScreen. FaqScreen sends topic-list and
 * article-content actions back here, where they change the ViewModel's state or record tracking
 * events. Layout depends on the window size and on a screen content type, which is passed to the
 * ViewModel on each composition. A redirect check can end onCreate before anything else is set up.
 */
package com.renvalio.helpcentre.ui.faq

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.renvalio.helpcentre.ui.faq.compose.FaqArticleContentUiAction
import com.renvalio.helpcentre.ui.faq.compose.FaqScreen
import com.renvalio.helpcentre.ui.faq.compose.FaqTopicListUiAction
import com.renvalio.helpcentre.util.ScreenContentType
import com.renvalio.helpcentre.util.rememberScreenContentType
import com.renvalio.helpcentre.util.toArticleContentType
import dagger.hilt.android.AndroidEntryPoint
import designsystem.JetTheme
import events.JetEvents
import javax.inject.Inject
import redirect.RedirectHelper
import topics.rememberFaqTopics
import com.renvalio.analytics.tracker.JetEventTracker
import windowsize.rememberWindowSizeClass

@AndroidEntryPoint(BaseActivity::class)
class FaqActivity : Hilt_FaqActivity() {

    private val viewModel: FaqViewModel by viewModels()

    @Inject
    lateinit var jetEventTracker: JetEventTracker

    /**
     * Returns null when the intent has no extras bundle as well as when the key is absent.
     */
    private fun getArticleExtra(): String? {
        val extras = intent.extras
        return if (extras != null) {
            extras.getString("com.renvalio.dispatcher.help.EXTRA_ARTICLE")
        } else null
    }

    private fun getCategoryExtra(): String? {
        val extras = intent.extras
        return if (extras != null) {
            extras.getString("com.renvalio.dispatcher.help.EXTRA_CATEGORY")
        } else null
    }

    private fun loadCategoryFromIntent() {
        // Reads both extras again on each call, so Reload always uses the values from the
        // launching intent.
        viewModel.loadCategory(getCategoryExtra(), getArticleExtra())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When intercept returns true, the callback it receives runs super.onCreate with no saved
        // state and setup stops there, so no content is set and nothing is loaded.
        if (RedirectHelper.intercept(this) { super.onCreate(null) }) return
        // Called before super.onCreate, so edge-to-edge display is in place before the window
        // content is created.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            JetTheme(windowSizeClass = rememberWindowSizeClass(this@FaqActivity)) {
                val faqTopics = rememberFaqTopics(this@FaqActivity)
                val contentType = rememberScreenContentType(this@FaqActivity)
                // This runs on every recomposition, so the ViewModel always holds the current type
                // after the window size changes.
                viewModel.setContentType(contentType)
                // True only when both extras are null or blank; one usable value is enough to make
                // it false.
                val emptyFaq = getCategoryExtra().isNullOrBlank() && getArticleExtra().isNullOrBlank()
                FaqScreen(
                    contentType = contentType,
                    faqTopics = faqTopics,
                    viewModel = viewModel,
                    emptyFaq = emptyFaq,
                    onListUiAction = ::onListUiAction,
                    onArticleUiAction = ::onArticleUiAction,
                )
            }
        }
        // Placed after setContent, so loading starts once the screen has been attached to the
        // ViewModel.
        loadCategoryFromIntent()
    }

    private fun onArticleUiAction(uiAction: FaqArticleContentUiAction) {
        when (uiAction) {
            FaqArticleContentUiAction.Back -> onBackPressed()

            is FaqArticleContentUiAction.LinkClicked -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uiAction.url)))

            is FaqArticleContentUiAction.ArticleHelpful -> {
                // Records a positive vote for the article id.
                jetEventTracker.track(JetEvents.articleVote(uiAction.id, true))
            }

            is FaqArticleContentUiAction.ArticleVoted -> {
                // Records the same vote event, with false as its second argument.
                jetEventTracker.track(JetEvents.articleVote(uiAction.id, false))
            }
        }
    }

    private fun onListUiAction(uiAction: FaqTopicListUiAction, contentType: ScreenContentType) {
        when (uiAction) {
            is FaqTopicListUiAction.TopicSelected -> {
                // The article type comes from the current screen content type, so the article view
                // follows the same layout choice as the list.
                viewModel.loadArticle(uiAction.topic.id)
                viewModel.setArticleContentType(contentType.toArticleContentType())
            }
            FaqTopicListUiAction.CloseArticle -> {
                viewModel.closeArticle()
            }
            FaqTopicListUiAction.Back -> {
                onBackPressed()
            }
            FaqTopicListUiAction.Reload -> {
                // Reloads from the intent extras rather than from the topic that is shown.
                loadCategoryFromIntent()
            }
            FaqTopicListUiAction.Feedback -> {
                jetEventTracker.track(JetEvents.feedbackClicked())
            }
            is FaqTopicListUiAction.Contact -> {
                jetEventTracker.track(JetEvents.contactClicked())
            }
            FaqTopicListUiAction.Chat -> {
                jetEventTracker.track(JetEvents.chatClicked())
            }
        }
    }
}
