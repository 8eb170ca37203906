/*
 * Hosts the order-support assistant as a dimmed, sized window that shows an overview screen and a
 * detail screen on top of it. onCreate reads the order and user extras that newIntent writes and
 * passes them to an overview view model and a detail view model. The screens are drawn in Compose,
 * and currentScreen is recomputed from the overview's navigateToDetailScreen on each composition.
 * The back key and the chat callbacks are routed by that value. Actions from either view model go
 * through executeAction. For chat availability, the detail view model emits a chat setup,
 * checkLiveChatAvailability asks the migration delegate, and the answer is written back to the
 * detail view model. Injection must run before either view model is touched.
 */
package com.telvinor.support.assistant

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.compose.material.MaterialTheme
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.ui.activity.transitionExitSlideDownEnterFromScrim
import com.telvinor.android.ui.browser.ChromeCustomTabsTools
import com.telvinor.android.ui.dialog.TakeawayAlertDialog
import com.telvinor.android.ui.dialog.setOkButtonAsPositive
import com.telvinor.android.R
import com.telvinor.support.assistant.model.AssistantActionUiModel
import com.telvinor.support.assistant.screen.detail.AssistantDetailScreen
import com.telvinor.support.assistant.screen.detail.AssistantDetailViewModel
import com.telvinor.support.assistant.screen.overview.AssistantOverviewScreen
import com.telvinor.support.assistant.screen.overview.AssistantOverviewViewModel
import com.telvinor.support.chat.ZendeskMigrationDelegate
import com.telvinor.support.chat.ZendeskSession
import com.telvinor.support.chat.ZendeskVisitorInfo
import com.telvinor.support.chat.provider.ZendeskChatProviderImpl
import com.telvinor.support.di.inject
import javax.inject.Inject
import javax.inject.Provider
import zendesk.chat.Chat

internal class AssistantActivity : FragmentActivity() {

    @Inject
    lateinit var overviewViewModelProvider: Provider<AssistantOverviewViewModel>

    @Inject
    lateinit var detailViewModelProvider: Provider<AssistantDetailViewModel>

    @Inject
    lateinit var takeawayConfiguration: TakeawayConfiguration

    @Inject
    lateinit var zendeskMigrationDelegate: ZendeskMigrationDelegate

    /**
     * Stays false when the launching intent lacks the flag, because getBooleanExtra falls back to
     * false.
     */
    private var isScooberRestaurant = false
    /**
     * These lateinit fields are assigned in onCreate before any other use; a missing extra throws
     * there instead of leaving them unset.
     */
    private lateinit var orderIdentifier: String
    private lateinit var orderReference: String
    private lateinit var userFullName: String
    private lateinit var userEmail: String
    private lateinit var referralScreen: String
    private lateinit var restaurantId: String
    /**
     * Holds SCREEN_OVERVIEW or SCREEN_DETAIL. It is rewritten by AssistantScreen on each
     * composition and read by back handling and by the chat callbacks.
     */
    private var currentScreen: String = SCREEN_OVERVIEW

    // View models are created through the injected providers
    private val overviewScreenViewModel: AssistantOverviewViewModel by ViewModelLazy(
        AssistantOverviewViewModel::class,
        { viewModelStore },
        {
            // The factory ignores modelClass and returns a new instance from the provider.
            // ViewModelLazy keeps the result in viewModelStore, so the provider is asked again
            // only when the store has no instance, for example not after a rotation.
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    overviewViewModelProvider.get() as T
            }
        },
    )
    private val detailScreenViewModel: AssistantDetailViewModel by ViewModelLazy(
        AssistantDetailViewModel::class,
        { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    detailViewModelProvider.get() as T
            }
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // A dim amount of 0.5 darkens the content behind this window by half.
        window.setDimAmount(WINDOW_BACKGROUND_DIM)
        super.onCreate(savedInstanceState)
        // Must come before any view model access, because the lazy factories call the injected
        // providers.
        inject()

        // Each required string extra that is missing throws IllegalStateException and aborts the
        // launch.
        orderIdentifier = intent.getStringExtra(ORDER_IDENTIFIER_KEY)
            ?: throw IllegalStateException("order identifier is required for assistant")
        orderReference = intent.getStringExtra(ORDER_REFERENCE_KEY)
            ?: throw IllegalStateException("order reference is required for assistant")
        userFullName = intent.getStringExtra(USER_NAME_KEY)
            ?: throw IllegalStateException("user name is required for assistant")
        userEmail = intent.getStringExtra(USER_EMAIL_KEY)
            ?: throw IllegalStateException("user email is required for assistant")
        restaurantId = intent.getStringExtra(RESTAURANT_ID_KEY)
            ?: throw IllegalStateException("restaurant id is required for assistant")
        referralScreen = intent.getStringExtra(REFERRAL_SCREEN_KEY)
            ?: throw IllegalStateException("referral screen is required for assistant")
        isScooberRestaurant = intent.getBooleanExtra(RESTAURANT_TYPE_KEY, false)

        setContent {
            MaterialTheme {
                AssistantScreen()
            }
        }
        // Sizes the window after the content is set.
        setupWindowSize()
        // Touches outside the window do not finish the activity; it closes only through the close
        // event or the back key.
        this.setFinishOnTouchOutside(false)
        // Arguments are pushed on every onCreate, including after recreation, when the view models
        // may be retained instances.
        overviewScreenViewModel.setArguments(
            orderIdentifier = orderIdentifier,
            orderReference = orderReference,
            userFullName = userFullName,
            userEmail = userEmail,
            referralScreen = referralScreen,
            restaurantId = restaurantId,
            isScooberRestaurant = isScooberRestaurant,
        )

        // Phone call availability is computed once per onCreate and is not refreshed if the SIM
        // state changes later.
        detailScreenViewModel.setArguments(
            orderIdentifier = orderIdentifier,
            orderReference = orderReference,
            isPhoneCallAvailable = getPhoneCallAvailability(),
            isScooberRestaurant = isScooberRestaurant,
        )

        // Loads the overview on a fresh start, or after a restore that left the overview without a
        // ui model. A rotation with a retained, already loaded view model skips init and keeps the
        // existing data.
        if (savedInstanceState == null || overviewScreenViewModel.uiModel.value == null) {
            if (currentScreen == SCREEN_OVERVIEW) overviewScreenViewModel.init()
        }
        observe()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the chat credentials each time the activity returns to the foreground.
        // AssistantScreen also calls this on each composition.
        detailScreenViewModel.setupZendeskCredentials()
    }

    /**
     * A dimension equal to the match_parent dimension is treated as a marker for full size.
     * Example: when assistant_screen_width resolves to the same pixels as match_parent, the width
     * becomes MATCH_PARENT; any other value is used as a fixed pixel size.
     */
    private fun setupWindowSize() {
        val maxHeight = resources.getDimensionPixelSize(R.dimen.assistant_screen_height)
        val maxWidth = resources.getDimensionPixelSize(R.dimen.assistant_screen_width)

        val parentSize = resources.getDimensionPixelSize(R.dimen.match_parent)
        val viewHeight = if (maxHeight == parentSize) WindowManager.LayoutParams.MATCH_PARENT else maxHeight
        val viewWidth = if (maxWidth == parentSize) WindowManager.LayoutParams.MATCH_PARENT else maxWidth

        window.setLayout(viewWidth, viewHeight)
    }

    /**
     * All observers are tied to this activity's lifecycle, so events arrive only while it is
     * started and the observers are dropped on destroy.
     */
    private fun observe() {
        overviewScreenViewModel.close.observe(this) {
            finish()
            // The exit transition is applied right after finish so the closing animation replaces
            // the default one.
            transitionExitSlideDownEnterFromScrim()
        }

        overviewScreenViewModel.actionUiModel.observe(this) {
            executeAction(it)
        }

        detailScreenViewModel.zendeskSetupUiModel.observe(this) {
            checkLiveChatAvailability(it)
        }

        // Back from the detail screen clears the overview's navigation data, which drives
        // navigateToDetailScreen. currentScreen is not changed directly here.
        detailScreenViewModel.navigateUp.observe(this) {
            overviewScreenViewModel.clearNavigationData()
        }

        detailScreenViewModel.actionUiModel.observe(this) {
            executeAction(it)
        }
    }

    @Composable
    fun AssistantScreen() {
        // collectAsState(null) yields null until the LiveData emits, so both values start as null
        // on first composition.
        val navigateToDetailState = overviewScreenViewModel.navigateToDetailScreen.asFlow().collectAsState(null)
        val isAgentAvailableState = detailScreenViewModel.isAgentAvailable.asFlow().collectAsState(null)
        val contactReasons = navigateToDetailState.value
        val isAvailable = isAgentAvailableState.value
        // Detail init needs both the contact reasons and a known agent availability. It runs again
        // on every recomposition while both are non-null.
        if (contactReasons != null && isAvailable != null) {
            detailScreenViewModel.init(contactReasons)
        }
        detailScreenViewModel.setupZendeskCredentials()
        // Example: contact reasons have arrived but availability is still null. The detail screen
        // is then shown while detail init has not run yet.
        currentScreen = if (navigateToDetailState.value != null) SCREEN_DETAIL else SCREEN_OVERVIEW
        // The overview is always composed. The detail screen is layered above it and slides in
        // from, and out to, one full width past the right edge.
        AssistantOverviewScreen(overviewScreenViewModel)
        AnimatedVisibility(
            visible = currentScreen == SCREEN_DETAIL,
            enter = slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth }),
            exit = slideOutHorizontally(targetOffsetX = { fullWidth -> fullWidth }),
        ) {
            AssistantDetailScreen(detailScreenViewModel)
        }
    }

    /**
     * Calls are offered only on non-tablet resources with a ready SIM; a phone with no SIM, for
     * example, gets false.
     */
    private fun getPhoneCallAvailability(): Boolean {
        val isTablet = resources.getBoolean(R.bool.isTablet)
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return !isTablet && manager.simState == TelephonyManager.SIM_STATE_READY
    }

    /**
     * A null chat model means no chat is offered. Both a null model and a failed check report
     * agents as unavailable; only onSuccess reports true.
     */
    private fun checkLiveChatAvailability(data: AssistantActionUiModel.ContactUsUiModel.ZendeskChatUiModel?) {
        // The provider wraps the chat SDK's shared Chat.INSTANCE. Offline departments or agents
        // report false and success reports true.
        if (data != null) {
            zendeskMigrationDelegate.checkAgentsAvailability(
                chatProvider = ZendeskChatProviderImpl(Chat.INSTANCE),
                context = this,
                accountKey = data.accountKey,
                appIdentifier = data.appIdentifier,
                department = data.department,
                onOfflineDepartmentOrAgentCallback = {
                    detailScreenViewModel.setAgentsAvailability(false)
                },
                onSuccess = {
                    detailScreenViewModel.setAgentsAvailability(true)
                },
            )
        } else {
            detailScreenViewModel.setAgentsAvailability(false)
        }
    }

    private fun executeAction(action: AssistantActionUiModel?) {
        // A null action or any other subtype is ignored.
        when (action) {
            is AssistantActionUiModel.PhoneCallUiModel -> callRestaurant(action.phoneNumber)
            is AssistantActionUiModel.HelpCenterUiModel -> openBrowserOnHelpCenter(action.url)
            is AssistantActionUiModel.ContactUsUiModel.ContactFormUiModel -> openContactForm(action)
            is AssistantActionUiModel.ContactUsUiModel.ZendeskChatUiModel -> openZendeskChat(action)
            is AssistantActionUiModel.ContactUsUiModel.EmailSupportUiModel -> openEmailIntent(action)
            else -> {}
        }
    }

    private fun openBrowserOnHelpCenter(url: String) {
        ChromeCustomTabsTools.openCustomTab(this, url, null)
    }

    private fun callRestaurant(phoneNumber: String) {
        startActivity(
            Intent(Intent.ACTION_DIAL).apply {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call.
                data = Uri.parse("tel:$phoneNumber")
            },
        )
    }

    private fun openContactForm(uiModel: AssistantActionUiModel.ContactUsUiModel.ContactFormUiModel) {
        val params = AssistantContactFormActivity.Params(
            url = uiModel.contactUsUrl,
            userJwt = uiModel.userJwt,
        )
        // The contact form opens in its own activity, using the URL and user JWT from the ui
        // model.
        startActivity(AssistantContactFormActivity.newIntent(this, params))
    }

    private fun openEmailIntent(uiModel: AssistantActionUiModel.ContactUsUiModel.EmailSupportUiModel) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // A mailto URI carries the address, subject and body as query parameters.
            data = Uri.parse("mailto:${uiModel.address}?subject=${uiModel.subject}&body=${uiModel.body}")
        }

        // When no app can handle the mailto intent, a dialog shows the fallback title and message
        // instead of the chooser.
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(emailIntent, uiModel.chooserTitle))
        } else {
            val dialog = TakeawayAlertDialog(this).apply {
                setTitle(uiModel.titleFallback)
                setMessage(uiModel.messageFallback)
                setOkButtonAsPositive()
            }
            dialog.show()
        }
    }

    /**
     * The chat config comes from the overview view model. When no agent can take the chat, or
     * messaging fails, the contact form (or email on the overview) is offered instead.
     */
    private fun openZendeskChat(uiModel: AssistantActionUiModel.ContactUsUiModel.ZendeskChatUiModel) {
        // The delegate runs only once the overview view model has supplied the chat config. Its
        // callbacks check currentScreen at the moment they fire, not when the chat was requested.
        overviewScreenViewModel.startChat { config ->
            zendeskMigrationDelegate.startChat(
                isZendeskMessagingEnabled = config.isZendeskMessagingEnabled,
                chatProvider = ZendeskChatProviderImpl(Chat.INSTANCE),
                country = config.country,
                channelKey = config.channelKey,
                context = this,
                isDebug = takeawayConfiguration.isDebug,
                accountKey = uiModel.accountKey,
                appIdentifier = uiModel.appIdentifier,
                lastSession = ZendeskSession(uiModel.lastOrderNumber, uiModel.lastTags),
                newSession = ZendeskSession(uiModel.orderReference, uiModel.tags),
                visitorInfo = ZendeskVisitorInfo(uiModel.fullName, uiModel.emailAddress, uiModel.phoneNumber),
                department = uiModel.department,
                zendeskCategory = uiModel.zendeskCategory,
                onOfflineDepartmentOrAgentCallback = {
                    fallbackToContactForm()
                },
                onSuccess = {
                    startNewChatSession(uiModel.tags.orEmpty())
                },
                onFailure = {
                    fallbackToContactForm()
                },
            )
        }
    }

    override fun onBackPressed() {
        // On the detail screen, back is handed to the detail view model. On the overview, the
        // default behaviour finishes the activity.
        if (currentScreen == SCREEN_DETAIL) {
            detailScreenViewModel.previous()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * From the overview the fallback is email; from the detail screen it is the contact form.
     */
    fun fallbackToContactForm() {
        if (currentScreen == SCREEN_OVERVIEW) {
            overviewScreenViewModel.fallbackToEmail()
        } else {
            detailScreenViewModel.openContactForm()
        }
    }

    /**
     * Passes the new session's tags to whichever view model owns the visible screen.
     */
    fun startNewChatSession(tags: List<String>) {
        if (currentScreen == SCREEN_OVERVIEW) {
            overviewScreenViewModel.onNewChatSession(tags)
        } else {
            detailScreenViewModel.onNewChatSession(tags)
        }
    }

    companion object {
        /**
         * The SCREEN values are the only values currentScreen takes. The KEY values name the
         * intent extras that newIntent writes and onCreate reads.
         */
        private const val WINDOW_BACKGROUND_DIM = 0.5f
        private const val SCREEN_OVERVIEW = "SCREEN_OVERVIEW"
        private const val SCREEN_DETAIL = "SCREEN_DETAIL"
        private const val ORDER_IDENTIFIER_KEY = "ORDER_IDENTIFIER_KEY"
        private const val ORDER_REFERENCE_KEY = "ORDER_REFERENCE_KEY"
        private const val USER_NAME_KEY = "USER_NAME_KEY"
        private const val USER_EMAIL_KEY = "USER_EMAIL_KEY"
        private const val REFERRAL_SCREEN_KEY = "REFERRAL_SCREEN_KEY"
        private const val RESTAURANT_ID_KEY = "RESTAURANT_ID_KEY"
        private const val RESTAURANT_TYPE_KEY = "RESTAURANT_TYPE_KEY"

        fun newIntent(
            context: Context,
            orderIdentifier: String,
            orderReference: String,
            userFullName: String,
            userEmail: String,
            referralScreen: String,
            restaurantId: String,
            isScooberRestaurant: Boolean,
        ): Intent {
            // Every parameter is stored as an extra, which satisfies each required lookup in
            // onCreate.
            return Intent(context, AssistantActivity::class.java).apply {
                putExtra(ORDER_REFERENCE_KEY, orderReference)
                putExtra(ORDER_IDENTIFIER_KEY, orderIdentifier)
                putExtra(USER_NAME_KEY, userFullName)
                putExtra(USER_EMAIL_KEY, userEmail)
                putExtra(REFERRAL_SCREEN_KEY, referralScreen)
                putExtra(RESTAURANT_ID_KEY, restaurantId)
                putExtra(RESTAURANT_TYPE_KEY, isScooberRestaurant)
            }
        }
    }
}
