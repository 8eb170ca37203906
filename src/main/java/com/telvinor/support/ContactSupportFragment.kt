/*
 * Hosts a customer support entry point that asks a shared view model for the support channel to
 * use and then opens it. Subclasses supply injection and loading hooks, and the order of onCreate
 * matters because the view model needs the injected factory. A support click asks the view model
 * to start support, and the observer in initViewModel reacts to each emitted state. Loading states
 * show progress, while a loaded state opens an assistant screen, a chat session or an email,
 * depending on the model it carries. Params carries the order and user details through the
 * fragment arguments into the view model.
 */
package com.telvinor.support

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.ui.activity.sendEmail
import com.telvinor.android.ui.activity.transitionExitToScrimEnterSlideUp
import com.telvinor.android.uimodel.UiState
import com.telvinor.support.assistant.AssistantActivity
import com.telvinor.support.chat.ZendeskMigrationDelegate
import com.telvinor.support.chat.ZendeskSession
import com.telvinor.support.chat.ZendeskVisitorInfo
import com.telvinor.support.chat.provider.ZendeskChatProviderImpl
import com.telvinor.support.model.CustomerSupportUiModel
import javax.inject.Inject
import zendesk.chat.Chat

abstract class ContactSupportFragment : Fragment() {

    /**
     * Kept only when the arguments hold a Params under ARGS; it stays null otherwise.
     */
    private var fragmentParams: Params? = null

    /**
     * Created on first access from the activity's ViewModelProvider, so every fragment in the same
     * activity shares one instance. It reads viewModelFactory, so it must not be touched before
     * inject() runs.
     */
    internal val viewModel: ContactSupportViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ContactSupportViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var textProvider: TextProvider

    @Inject
    lateinit var takeawayConfiguration: TakeawayConfiguration

    @Inject
    lateinit var zendeskMigrationDelegate: ZendeskMigrationDelegate

    /**
     * inject() must run first, because initParams reaches the lazy viewModel, which needs the
     * factory. Arguments are passed to the view model before its observer is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        initParams()
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    /**
     * Clears the loading state whenever the fragment returns to the foreground, such as after the
     * assistant screen closes, because openAssistant does not clear it itself.
     */
    override fun onResume() {
        super.onResume()
        onLoadingFinished()
    }

    /**
     * Without arguments, or with no Params under ARGS, the view model gets no order or user
     * details.
     */
    private fun initParams() {
        arguments?.getParcelable<Params>(ARGS)?.let {
            fragmentParams = it
            viewModel.setArguments(
                orderNumber = it.orderReference,
                orderIdentifier = it.orderIdentifier,
                userFullName = it.userFullName,
                userEmail = it.userEmail,
                restaurantId = it.restaurantId,
                orderMode = it.orderMode,
                referralScreen = it.referralScreen
            )
        }
    }

    private fun initViewModel() {

        // Uses the fragment as the lifecycle owner, so states are delivered only while it is
        // active.
        viewModel.customerSupportUiModel.observe(this, { state ->
            when (state) {
                is UiState.Loading -> onLoadingStarted()
                else -> {
                    when (val data = state.data) {
                        is CustomerSupportUiModel.AssistantUiModel -> {
                            openAssistant(data)
                        }
                        is CustomerSupportUiModel.ZendeskChatUiModel -> {
                            openZendeskChat(data)
                        }
                        is CustomerSupportUiModel.EmailSupportUiModel -> {
                            openEmailIntent(data)
                        }
                        // A non-loading state with no data opens nothing and leaves the loading
                        // hooks untouched.
                        null -> Unit
                    }
                }
            }
        })
    }

    protected abstract fun onLoadingStarted()

    protected abstract fun onLoadingFinished()

    protected abstract fun inject()

    /**
     * Only starts the flow; the resulting screen is opened by the observer set up in
     * initViewModel.
     */
    fun onSupportButtonClick() {
        viewModel.startCustomerSupport()
    }

    /**
     * Opens an email with the model's URI and fallback title and body, then ends the loading state
     * directly.
     */
    @Deprecated("Obsolete functionality, use only openAssistant")
    private fun openEmailIntent(uiModel: CustomerSupportUiModel.EmailSupportUiModel) {
        val activity = requireActivity()
        sendEmail(activity, uiModel.uri, uiModel.titleFallback, uiModel.messageFallback)
        onLoadingFinished()
    }

    @Deprecated("Obsolete functionality, use only openAssistant")
    private fun openZendeskChat(chatUiModel: CustomerSupportUiModel.ZendeskChatUiModel) {
        // The chat starts only if the fragment still has a context when the view model hands back
        // the configuration. If no department or agent is online, the provider's error text goes
        // to the email fallback. Any other failure passes empty text to that fallback.
        viewModel.startChat { configurationData ->
            context?.let { context ->
                zendeskMigrationDelegate.startChat(
                    configurationData.isZendeskMessagingEnabled,
                    ZendeskChatProviderImpl(Chat.INSTANCE),
                    configurationData.country,
                    configurationData.channelKey,
                    context,
                    takeawayConfiguration.isDebug,
                    chatUiModel.accountKey,
                    chatUiModel.appIdentifier,
                    ZendeskSession(chatUiModel.lastOrderNumber, chatUiModel.lastTags),
                    ZendeskSession(chatUiModel.orderNumber, chatUiModel.tags),
                    ZendeskVisitorInfo(
                        chatUiModel.fullName,
                        chatUiModel.emailAddress,
                        chatUiModel.phoneNumber
                    ),
                    chatUiModel.department,
                    chatUiModel.zendeskCategory,
                    onOfflineDepartmentOrAgentCallback = { errorText -> viewModel.fallbackToEmail(errorText) },
                    onSuccess = { viewModel.onNewChatSession(chatUiModel.tags) },
                    onFailure = { viewModel.fallbackToEmail("") }
                )
            }
        }
    }

    private fun openAssistant(data: CustomerSupportUiModel.AssistantUiModel) {
        // A missing user name or email is sent to the assistant as an empty string.
        startActivity(
            AssistantActivity.newIntent(
                requireContext(),
                orderIdentifier = data.orderNumber,
                orderReference = data.orderReference,
                userFullName = viewModel.userFullName ?: "",
                userEmail = viewModel.userEmail ?: "",
                referralScreen = viewModel.referralScreen.value,
                restaurantId = data.restaurantId,
                isScooberRestaurant = data.isScooberRestaurant
            )
        )

        // The activity may already be gone here, in which case no transition runs.
        activity?.transitionExitToScrimEnterSlideUp()
    }

    /**
     * Field order in writeToParcel must match the read order in createFromParcel, or values land
     * in the wrong fields.
     */
    class Params(
        val orderReference: String? = null,
        val orderIdentifier: String? = null,
        val userFullName: String? = null,
        val userEmail: String? = null,
        val restaurantId: String? = null,
        val orderMode: String? = null,
        val referralScreen: AnalyticsClickedSupportLink.ReferralScreen
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(orderReference)
            dest.writeString(orderIdentifier)
            dest.writeString(userFullName)
            dest.writeString(userEmail)
            dest.writeString(restaurantId)
            dest.writeString(orderMode)
            // The enum is stored by its name and restored with valueOf, so a renamed constant
            // breaks restoring saved arguments.
            dest.writeString(referralScreen.name)
        }

        companion object CREATOR : Parcelable.Creator<Params> {
            /**
             * The non-null assertion relies on writeToParcel always writing the referral screen
             * name.
             */
            override fun createFromParcel(parcel: Parcel) = Params(
                orderReference = parcel.readString(),
                orderIdentifier = parcel.readString(),
                userFullName = parcel.readString(),
                userEmail = parcel.readString(),
                restaurantId = parcel.readString(),
                orderMode = parcel.readString(),
                referralScreen = AnalyticsClickedSupportLink.ReferralScreen.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * The argument key that initParams reads the Params from.
         */
        const val ARGS = "args"
    }
}
