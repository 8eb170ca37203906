/*
 * Shows a help-centre article in a Compose view and wires the screen's callbacks to links, actions
 * and retries. The article id and order id both come from the hosting activity's intent: a
 * deep-link query parameter first, then an intent extra, then an empty string. onViewCreated
 * builds the contact listener and pushes both ids into ArticleViewModel, and onResume asks it to
 * reload actions. Link clicks pass a web-URL or mailto filter before an intent is started, with a
 * fallback intent if none resolves. Action selections are marked, tracked and handed to
 * ActionHandler with the listener, which must already exist from onViewCreated.
 */
package com.renvalio.helpcentre.ui.article

import Ge.ArticleScaffold
import Mi.AppConfiguration
import Pm.CrashLogger
import Pm.Logger
import Uj.ActionsViewModel
import Xk.ContactOnlyActionListener
import Yj.HelpCentreIntentCreator
import al.ContentFormatter
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.net.MailTo
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bk.HelpCentreNavigator
import ck.RecompositionCounter
import com.renvalio.helpcentre.ui.article.compose.ArticleScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jk.Action
import jk.ActionHandler
import com.renvalio.analytics.tracker.JetEventTracker
import wk.HelpCentreConfiguration

@AndroidEntryPoint(Fragment::class)
class ArticleViewerFragment : Hilt_ArticleViewerFragment() {

    @Inject
    lateinit var helpCentreConfiguration: HelpCentreConfiguration

    @Inject
    lateinit var logger: CrashLogger

    @Inject
    lateinit var contentFormatter: ContentFormatter

    @Inject
    lateinit var helpCentreIntentCreator: HelpCentreIntentCreator

    @Inject
    lateinit var helpCentreNavigator: HelpCentreNavigator

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var jetEventTracker: JetEventTracker

    /**
     * Both view models are scoped to this fragment, so the screen and the callbacks below share
     * one instance of each.
     */
    private val articleViewModel: ArticleViewModel by viewModels(ownerProducer = { this })
    private val actionsViewModel: ActionsViewModel by viewModels(ownerProducer = { this })
    private lateinit var contactOnlyActionListener: ContactOnlyActionListener

    /**
     * Re-reads the activity intent on every access rather than caching a value.
     */
    private val articleId: String
        get() = readArticleId()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first one after onViewCreated.
        articleViewModel.reloadActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here because requireActivity() throws before attachment; handleAction uses this
        // lateinit field and fails if it runs first.
        contactOnlyActionListener = ContactOnlyActionListener(
            requireActivity(),
            helpCentreIntentCreator,
            helpCentreConfiguration,
            actionsViewModel,
        )

        val articleId = readArticleId()
        articleViewModel.setOrderId(readOrderIdFromIntent())
        // Assigns only on change, so a recreated view with the same id, e.g. "42" again, leaves
        // the current value untouched.
        if (articleViewModel.articleId.value != articleId) {
            articleViewModel.articleId.value = articleId
        }
    }

    private fun openUrl(url: String) {
        Logger.log("clicked on url $url")

        try {
            startActivity(helpCentreIntentCreator.createUrlIntent(requireContext(), url))
        } catch (firstActivityActionNotFoundException: ActivityNotFoundException) {
            startActivity(helpCentreIntentCreator.createFallbackIntent(url = url))
        }
    }

    private fun handleLink(url: String) {
        // Only strings matching Patterns.WEB_URL or a mailto: link are opened; anything else
        // returns without effect.
        if (!Patterns.WEB_URL.matcher(url).matches() && !MailTo.isMailTo(url)) {
            return
        }

        openUrl(url)
    }

    private fun readArticleId(): String {
        // With a deep link carrying articleId=7 and an extra holding 9, the result is "7".
        val argumentFromDeepLink = requireActivity().intent.data?.getQueryParameter("articleId")

        return argumentFromDeepLink
            ?: requireActivity().intent.getStringExtra("com.renvalio.helpcentre.HelpCentreIntentCreator.EXTRA_ARTICLE_ID")
            ?: ""
    }

    private fun readOrderId(): String = readOrderIdFromIntent()

    private fun readOrderIdFromIntent(): String {
        return requireActivity().intent.data?.getQueryParameter("orderId")
            ?: requireActivity().intent.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORDER_ID")
            ?: ""
    }

    private fun handleAction(action: Action) {
        // The action is marked selected before anything else, and its event is tracked only when
        // not null.
        action.select()
        action.event?.let { jetEventTracker.track(it) }

        val orderIdFromNavigation = readOrderId()
        contactOnlyActionListener.run {
            setArticle(articleViewModel.article)
            // The order id from the intent wins; when it is empty, the view model's order id is
            // used.
            setOrderId(orderIdFromNavigation.ifEmpty { articleViewModel.orderId })
        }

        ActionHandler.handle(action, contactOnlyActionListener)
    }

    private fun retryArticleLoad() {
        // Writes the current intent's id back so the view model can load the article again.
        articleViewModel.articleId.value = articleId
    }

    private fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposal is tied to the fragment's view lifecycle, so the composition is released
            // when that view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                ArticleScaffold(true) {
                    ArticleScreen(
                        viewModel = articleViewModel,
                        actionsViewModel = actionsViewModel,
                        onLinkClicked = ::handleUrlClick,
                        onActionSelected = ::handleAction,
                        onRetry = ::retryArticleLoad,
                        onMessagingErrorDismissed = ::dismissMessagingError,
                    )
                    // Counts how often the article screen is composed.
                    RecompositionCounter.count++
                }
            }
        }
    }

    private fun handleUrlClick(url: String) = handleLink(url)

    private fun dismissMessagingError() = actionsViewModel.onMessagingErrorDismissed()
}
