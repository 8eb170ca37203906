/*
 * Hosts the Compose help form and gathers its inputs (order id, contact reason and its id, help
 * queries, origin) from a deep-link URI's query parameters or from Intent extras, then hands them
 * to HelpFormScreen as HelpFormParams. The article extra goes to the view model before content is
 * set. The screen's Exit action, the back button and the toolbar home item all go through
 * trackExitAndFinish, so an exit event is tracked before finishing. Close finishes without
 * tracking. A dashboard view is tracked on every resume.
 */
package com.renvalio.helpcentre.ui.form

import helpform.HelpFormParams
import helpform.Origin
import helpformui.HelpFormAction
import helpformui.HelpFormScreen
import com.renvalio.analytics.tracker.JetEventTracker
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.renvalio.analytics.EventLogger
import dagger.hilt.android.AndroidEntryPoint
import helpcontent.Article
import helpcontent.HelpQuery
import helpevents.HelpEvent
import javax.inject.Inject
import redirect.RedirectHelper
import theme.AppTheme

@AndroidEntryPoint(ComponentActivity::class)
internal class HelpFormActivity : Hilt_HelpFormActivity() {

    @Inject
    internal lateinit var eventLogger: EventLogger
    @Inject
    internal lateinit var jetEventTracker: JetEventTracker

    private val viewModel: HelpFormViewModel by viewModels()
    /**
     * Re-read from the extras on each access and null when no extras are present.
     */
    private val article: Article?
        get() = intent.extras?.getParcelable(EXTRA_ARTICLE)
    /**
     * Falls back to an empty list when there are no extras or the key is absent.
     */
    private val helpQueries: List<HelpQuery>
        get() = intent.extras?.getParcelableArrayList(EXTRA_HELP_QUERIES) ?: emptyList()
    private val contactReason: String
        get() = getQueryOrExtra(CONTACT_REASON_QUERY, EXTRA_CONTACT_REASON)
    private val contactReasonId: String
        get() = getQueryOrExtra(CONTACT_REASON_ID_QUERY, EXTRA_CONTACT_REASON_ID)
    /**
     * The query parameter wins only when it is non-blank; otherwise the extra is used, and a
     * missing extra gives "". Example: a link ending "?orderId=" with an EXTRA_ORDER_ID of "42"
     * returns "42". With no URI and no extra, the result is "".
     */
    private fun getQueryOrExtra(queryParameterName: String, extraKeyName: String): String {
        val uri = intent.data
        return uri
            ?.getQueryParameter(queryParameterName)
            .takeIf { !it.isNullOrBlank() }
            ?: intent.getStringExtra(extraKeyName)
            .orEmpty()
    }
    private val orderId: String
        get() = getQueryOrExtra(ORDER_ID_QUERY, EXTRA_ORDER_ID)
    private val origin: Origin
        get() = Origin.fromString(
            if (intent.data != null) {
                intent.data!!.getQueryParameter(ORIGIN_QUERY)
            } else {
                intent.getStringExtra(EXTRA_ORIGIN)
            }
        )

    /**
     * Shared by the Exit action, back presses and the home item, so each exit path logs the same
     * event before the activity finishes.
     */
    private fun trackExitAndFinish() {
        jetEventTracker.track(HelpEvent.ExitToDashboard.create())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the guard takes over creation, the normal setup is skipped.
        if (RedirectHelper.intercept(this) {
                // The guard is handed a super.onCreate call with null state, so no saved state is
                // restored on that path.
                super.onCreate(null)
            }
        ) {
            return
        }

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Read once into locals, because the getters re-read the intent on every access and the
        // composable should capture fixed values.
        val orderId = this.orderId
        val contactReason = this.contactReason
        val contactReasonId = this.contactReasonId
        val helpQueries = this.helpQueries
        val origin = this.origin
        // Called before setContent so the view model holds the article before the first
        // composition.
        viewModel.setArticleOrigin(article)

        setContent {
            AppTheme(true) {
                HelpFormScreen(
                    viewModel = viewModel,
                    params = HelpFormParams(
                        orderId = orderId,
                        contactReason = contactReason,
                        contactReasonId = contactReasonId,
                        helpQueries = helpQueries,
                        origin = origin,
                    ),
                    onHelpFormAction = {
                        when (it) {
                            // Unlike Exit, Close finishes without tracking an exit event.
                            HelpFormAction.Close -> finish()
                            HelpFormAction.Exit -> trackExitAndFinish()
                        }
                    },
                )
            }
        }

        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabled first so a repeated back press while finishing is not routed here again
                // and does not track a second exit.
                isEnabled = false
                trackExitAndFinish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow is handled like back, and true marks the item as consumed.
        if (item.itemId == android.R.id.home) {
            trackExitAndFinish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another view.
        jetEventTracker.track(HelpEvent.ViewDashboard())
    }

    public companion object {

        // Query parameter names: used when the activity is opened via a deep link URL.
        internal const val ORDER_ID_QUERY = "orderId"
        private const val ORIGIN_QUERY = "origin"
        internal const val CONTACT_REASON_QUERY = "contact_reason"
        internal const val CONTACT_REASON_ID_QUERY = "contact_reason_id"

        // Extra keys: used when the activity is started directly with an Intent.
        internal const val EXTRA_ARTICLE = "com.renvalio.dispatcher.help.EXTRA_ARTICLE"
        private const val EXTRA_HELP_QUERIES = "com.renvalio.dispatcher.help.EXTRA_HELP_QUERIES"
        internal const val EXTRA_ORDER_ID = "com.renvalio.dispatcher.help.EXTRA_ORDER_ID"
        internal const val EXTRA_ORIGIN = "com.renvalio.dispatcher.help.EXTRA_ORIGIN"
        internal const val EXTRA_CONTACT_REASON =
            "com.renvalio.dispatcher.help.EXTRA_CONTACT_REASON"
        internal const val EXTRA_CONTACT_REASON_ID =
            "com.renvalio.dispatcher.help.EXTRA_CONTACT_REASON_ID"
    }
}
