/*
 * Shows a Compose list of help articles for one section, choosing the section and order from the
 * host activity's intent, with a deep link query parameter taking priority over an intent extra.
 * The list's ViewModel is scoped to the activity, so it is shared with the host and outlives this
 * fragment's view. Loading starts in onViewCreated and again on Retry, both using the same section
 * lookup. User actions from the composable come back through handleUiAction, which records
 * tracking events and then navigates, reloads or finishes the activity.
 */
package com.renvalio.helpcentre.ui.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import args.ArticleArgs
import com.renvalio.analytics.EventLogger
import com.renvalio.helpcentre.ui.article.compose.ArticleList
import com.renvalio.helpcentre.ui.article.compose.ArticleListUiAction
import dagger.hilt.android.AndroidEntryPoint
import events.JetEvents
import javax.inject.Inject
import keyboard.hideKeyboard
import navigation.Navigator
import theme.HelpCentreTheme
import com.renvalio.analytics.tracker.JetEventTracker

@AndroidEntryPoint(Fragment::class)
class FaqArticleListFragment : Hilt_FaqArticleListFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var jetEventTracker: JetEventTracker

    /**
     * Scoped to the activity, so the loaded articles are kept when this fragment's view is
     * recreated and are shared with other users of the same activity.
     */
    private val viewModel: ArticleListViewModel by activityViewModels()

    /**
     * The section id is read again on every call: with no query parameter and no extra it is "",
     * and setTitle is then true.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed when that view
        // is destroyed rather than when the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            HelpCentreTheme {
                ArticleList(
                    viewModel = viewModel,
                    setTitle = sectionId.isEmpty(),
                    onUiAction = ::handleUiAction,
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any open soft keyboard when the screen is left; requireView() works here because
        // the view still exists during onPause.
        hideKeyboard(requireView())
    }

    // Deep link query parameter first, then the intent extra.
    private val sectionId
        get() = readSectionIdFromUri() ?: readSectionIdFromIntent()

    // Deep link query parameter first, then the intent extra.
    private val orderId: String
        get() = readOrderIdFromUri() ?: readOrderIdFromIntent()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created, so going back to this fragment reloads the section
        // even though the ViewModel is kept.
        viewModel.loadArticles(sectionId)
    }

    /**
     * A URI like "...?sectionId=abc" gives "abc"; a present but empty parameter gives "", which is
     * not null and so stops the fallback to the extra.
     */
    private fun readSectionIdFromUri(): String? {
        val intent = requireActivity().intent
        val uri = intent?.data
        return uri?.getQueryParameter("sectionId")
    }

    private fun readOrderIdFromUri(): String? {
        val intent = requireActivity().intent
        val uri = intent?.data
        return uri?.getQueryParameter("orderId")
    }

    /**
     * Returns "" rather than null when the extra or the intent is missing, so sectionId is never
     * null.
     */
    private fun readSectionIdFromIntent(): String {
        return requireActivity().intent?.getStringExtra("com.renvalio.helpcentre.HelpCentreIntentCreator.EXTRA_SECTION_ID").orEmpty()
    }

    private fun readOrderIdFromIntent(): String {
        return requireActivity().intent?.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORDER_ID").orEmpty()
    }

    private fun handleUiAction(uiAction: ArticleListUiAction) {
        when (uiAction) {
            is ArticleListUiAction.ArticleSelected -> {
                jetEventTracker.track(JetEvents.articleClicked(uiAction.article))
                // orderId is read when the click happens and falls back to "" if neither the URI
                // nor the extra has one.
                navigator.navigateToArticle(
                    context = requireContext(),
                    args = ArticleArgs(
                        uiAction.article.id,
                        orderId = orderId,
                    ),
                )
            }
            ArticleListUiAction.Back -> {
                jetEventTracker.track(JetEvents.backPressed())
                // Finishes the whole host activity instead of popping this fragment.
                requireActivity().finish()
            }
            ArticleListUiAction.Retry -> {
                // Retries with the same section lookup that the first load used.
                viewModel.loadArticles(sectionId)
            }
            ArticleListUiAction.Chat -> {
                jetEventTracker.track(JetEvents.chatClicked())
            }
            ArticleListUiAction.Feedback -> {
                jetEventTracker.track(JetEvents.feedbackClicked())
            }
            is ArticleListUiAction.Contact -> {
                jetEventTracker.track(JetEvents.contactClicked())
            }
        }
    }
}
