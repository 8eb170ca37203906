/*
 * Drives the support assistant overview screen: the caller sets the order and user data with
 * setArguments, then calls init to load the assistant content, which is mapped to a UI model. The
 * mapper receives the openDetailScreen, openHelpCenter and contactUs callbacks, so user actions
 * come back into this class. Results reach the view only through LiveData properties, which are
 * written by casting them with mutable(). Every action runs in a viewModelScope coroutine.
 * setArguments must run before init or any action, because those read the lateinit fields and
 * would throw otherwise.
 */
package com.telvinor.support.assistant.screen.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.helpcenter.GetHelpCenterUrl
import com.telvinor.android.core.support.usecase.GetZendeskConfiguration
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel
import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel
import com.telvinor.android.domain.support.chat.model.ChatSessionDomainModel
import com.telvinor.android.domain.support.chat.usecase.GetLastChatSession
import com.telvinor.android.domain.support.chat.usecase.UpdateLastChatSession
import com.telvinor.android.usecase.GetAssistantContent
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue
import com.telvinor.support.assistant.analytics.AssistantAnalyticsInteractor
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper
import com.telvinor.support.assistant.model.AssistantActionUiModel
import com.telvinor.support.assistant.screen.overview.mapper.AssistantOverviewUiMapper
import com.telvinor.support.assistant.screen.overview.model.AssistantOverviewUiModel
import com.telvinor.support.chat.ZendeskConfigurationData
import javax.inject.Inject
import kotlinx.coroutines.launch

class AssistantOverviewViewModel @Inject constructor(
    private val getCountry: GetCountry,
    private val getAssistantContent: GetAssistantContent,
    private val getHelpCenterUrl: GetHelpCenterUrl,
    private val getLastChatSession: GetLastChatSession,
    private val updateLastChatSession: UpdateLastChatSession,
    private val getZendeskConfiguration: GetZendeskConfiguration,
    private val getLanguage: GetLanguage,
    private val analyticsInteractor: AssistantAnalyticsInteractor,
    private val uiMapper: AssistantOverviewUiMapper,
    private val actionMapper: AssistantActionUiMapper,
    private val featureToggleRepository: FeatureToggleRepository,
    private val isLoggedIn: IsLoggedIn
) : ViewModel() {

    /**
     * These lateinit fields are assigned only in setArguments, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderIdentifier: String
    private lateinit var orderReference: String
    private lateinit var userFullName: String
    private lateinit var userEmail: String
    private lateinit var referralScreen: String
    private lateinit var restaurantId: String
    /**
     * Stays false until setArguments runs, and it is passed on unchanged to the contact-us
     * mapping.
     */
    private var isScooberRestaurant: Boolean = false

    /**
     * Declared read-only but built as MutableLiveData, so the mutable() cast used for every write
     * succeeds.
     */
    val uiModel: LiveData<AssistantOverviewUiModel> = MutableLiveData()
    val close: LiveData<Unit> = SingleLiveEvent()
    /**
     * Nullable so that clearNavigationData can post null after a navigation has been handled.
     */
    val navigateToDetailScreen: LiveData<AssistantContactReasonsDomainModel?> = SingleLiveEvent()
    val actionUiModel: LiveData<AssistantActionUiModel> = SingleLiveEvent()

    fun setArguments(
        orderIdentifier: String,
        orderReference: String,
        userFullName: String,
        userEmail: String,
        referralScreen: String,
        restaurantId: String,
        isScooberRestaurant: Boolean
    ) {
        this.orderIdentifier = orderIdentifier
        this.orderReference = orderReference
        this.userFullName = userFullName
        this.userEmail = userEmail
        this.referralScreen = referralScreen
        this.restaurantId = restaurantId
        this.isScooberRestaurant = isScooberRestaurant

        // Gives the order identifier to analytics before init fires any of its tracking calls.
        analyticsInteractor.init(orderIdentifier)
    }

    fun init() {
        // Loading is posted before the coroutine starts, so the screen shows progress while the
        // content loads.
        uiModel.mutable().postValue(AssistantOverviewUiModel.Loading)

        viewModelScope.launch {
            val result = getAssistantContent.execute(
                GetAssistantContent.Parameters(
                    orderIdentifier,
                    orderReference,
                    userFullName,
                    userEmail
                )
            )

            // The seen-assistant event fires only on success, but the referral event below fires
            // on failure too, with order type, status and ETA all null.
            result.getSuccessValueOrNull()?.let {
                trackHasSeenAssistant(it)
            }

            trackHasClickedCustomerSupportLinkToAssistant(result.getSuccessValueOrNull())

            // A failed load passes null to the mapper, and the mapper decides which UI state that
            // becomes.
            val mappedUiModel = uiMapper.map(
                assistantDomainModel = result.getSuccessValueOrNull(),
                ::openDetailScreen,
                ::openHelpCenter,
                ::contactUs
            )

            // Only Success and Error states produce analytics events, while any other mapped state
            // is posted without tracking.
            when (mappedUiModel) {
                is AssistantOverviewUiModel.Success -> analyticsInteractor.onContactReasonsListPresentation()
                is AssistantOverviewUiModel.Error -> analyticsInteractor.onErrorScreenPresentation()
                else -> Unit
            }

            uiModel.mutable().postValue(mappedUiModel)
        }
    }

    fun close() {
        viewModelScope.launch {
            close.mutable().postValue(Unit)
        }
    }

    private fun openDetailScreen(item: AssistantContactReasonsDomainModel) {
        viewModelScope.launch {
            // The selected reason's name is logged before navigation is posted.
            analyticsInteractor.onContactReasonSelected(item.name)
            navigateToDetailScreen.mutable().postValue(item)
        }
    }

    fun clearNavigationData() {
        viewModelScope.launch {
            // Posting null clears the last destination, so observers must treat null as no
            // navigation.
            navigateToDetailScreen.mutable().postValue(null)
        }
    }

    private fun openHelpCenter() {
        viewModelScope.launch {
            analyticsInteractor.onErrorScreenVisitHelpCenterClicked()

            // If the help center URL lookup does not succeed, nothing is posted and the tap has no
            // visible result.
            getHelpCenterUrl.execute().successValue()?.let {
                actionUiModel.mutable().postValue(actionMapper.mapHelpCenterUiModel(it))
            }
        }
    }

    private fun contactUs() {
        viewModelScope.launch {
            // The configuration and last session are fetched one after the other, and a failure
            // leaves either value null.
            val zendeskConfiguration = getZendeskConfiguration.execute().getSuccessValueOrNull()
            val lastSession = getLastChatSession.execute().getSuccessValueOrNull()
            val language = (getLanguage.execute() as TResult.Success).value.iso

            // Without a Zendesk configuration, neither the analytics event nor an action is
            // posted.
            zendeskConfiguration?.let {
                analyticsInteractor.onErrorScreenContactUsClicked(false)
                actionUiModel.mutable().postValue(
                    actionMapper.mapContactUsUiModel(
                        it,
                        orderIdentifier,
                        orderReference,
                        lastSession,
                        isScooberRestaurant,
                        language,
                        isLoggedIn.execute().getSuccessValueOrNull()?.not() ?: false
                    )
                )
            }
        }
    }

    /**
     * Builds an email action from the order identifier and the current country's customer support
     * email.
     */
    fun fallbackToEmail() {
        viewModelScope.launch {
            actionUiModel.mutable().postValue(
                actionMapper.mapEmailSupportUiModel(
                    orderIdentifier,
                    (getCountry.execute() as TResult.Success).value.customerSupportEmail
                )
            )
        }
    }

    fun onNewChatSession(tags: List<String>?) {
        viewModelScope.launch {
            // Null tags leave the stored session untouched. Otherwise the last chat session is
            // replaced with this order reference and the given tags.
            if (tags != null) {
                updateLastChatSession.execute(
                    UpdateLastChatSession.Parameters(ChatSessionDomainModel(orderReference, tags))
                )
            }
        }
    }

    /**
     * The expression body returns whatever the interactor call returns. Order fields are null
     * whenever the model is null.
     */
    private fun trackHasClickedCustomerSupportLinkToAssistant(
        assistantModel: AssistantDomainModel?
    ) = analyticsInteractor.trackHasClickedCustomerSupportLinkToAssistant(
        referralScreen = referralScreen,
        orderType = assistantModel?.orderType,
        orderStatus = assistantModel?.orderStatus,
        hasEtaExpired = assistantModel?.etaExceeded
    )

    private fun trackHasSeenAssistant(assistantModel: AssistantDomainModel?) {
        // The count is null when either the model or its contact reasons are null, for example
        // after a failed load.
        val contactReasonsCount = assistantModel?.contactReasons?.count()
        analyticsInteractor.trackHasSeenAssistant(
            contactReasonsCount = contactReasonsCount,
            orderStatus = assistantModel?.orderStatus
        )
    }

    /**
     * The configuration is handed to the callback rather than to a LiveData, and the callback is
     * invoked from inside the coroutine after both toggles and the country have been read.
     */
    fun startChat(configurationData: (ZendeskConfigurationData) -> Unit) {
        viewModelScope.launch {
            val isChatEnabled = featureToggleRepository.isZendeskMessagingEnabled()
            val channelKey = featureToggleRepository.zendeskMessagingChannelKey()
            val country = (getCountry.execute() as TResult.Success).value
            configurationData(
                ZendeskConfigurationData(
                    isChatEnabled,
                    country,
                    channelKey
                )
            )
        }
    }
}

// Gives access to the mutable instance behind a read-only LiveData property.
@Suppress("UNCHECKED_CAST")
internal fun <T> LiveData<T>.mutable(): MutableLiveData<T> = this as MutableLiveData<T>
