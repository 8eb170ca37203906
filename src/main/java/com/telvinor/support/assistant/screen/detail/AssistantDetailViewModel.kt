/*
 * Drives the support assistant's detail screen for one contact reason. Callers set the order
 * arguments first, and init then maps the reason into a screen model whose callbacks open chat, a
 * contact form, the help center or a restaurant call. Each action logs an analytics event and
 * posts an action model for the screen to consume. Chat uses state prepared beforehand:
 * setupZendeskCredentials fills zendeskSetupUiModel and setAgentsAvailability fills
 * isAgentAvailable, and openChat and init only read whatever value is present at that moment.
 */
package com.telvinor.support.assistant.screen.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.helpcenter.GetHelpCenterUrl
import com.telvinor.android.core.support.usecase.GetZendeskConfiguration
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel
import com.telvinor.android.domain.support.chat.model.ChatSessionDomainModel
import com.telvinor.android.domain.support.chat.usecase.GetLastChatSession
import com.telvinor.android.domain.support.chat.usecase.UpdateLastChatSession
import com.telvinor.android.usecase.GetTokenLegacy
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue
import com.telvinor.support.assistant.analytics.AssistantAnalyticsInteractor
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper
import com.telvinor.support.assistant.model.AssistantActionUiModel
import com.telvinor.support.assistant.screen.detail.mapper.AssistantDetailUiMapper
import com.telvinor.support.assistant.screen.detail.model.AssistantDetailUiModel
import com.telvinor.support.assistant.screen.overview.mutable
import javax.inject.Inject
import kotlinx.coroutines.launch

class AssistantDetailViewModel @Inject constructor(
    private val getCountry: GetCountry,
    private val getHelpCenterUrl: GetHelpCenterUrl,
    private val getZendeskConfiguration: GetZendeskConfiguration,
    private val getLastChatSession: GetLastChatSession,
    private val updateLastChatSession: UpdateLastChatSession,
    private val getTokenLegacy: GetTokenLegacy,
    private val getLanguage: GetLanguage,
    private val analyticsInteractor: AssistantAnalyticsInteractor,
    private val actionMapper: AssistantActionUiMapper,
    private val uiMapper: AssistantDetailUiMapper,
    private val isLoggedIn: IsLoggedIn
) : ViewModel() {
    /**
     * Holds the mapped screen state; openContactForm and callRestaurant read its current value, so
     * they act only after init has posted a model.
     */
    val uiModel: LiveData<AssistantDetailUiModel> = MutableLiveData()
    /**
     * Every click handler posts its resulting action here, and openChat forwards the prepared chat
     * model, which may be null.
     */
    val actionUiModel: LiveData<AssistantActionUiModel?> = SingleLiveEvent()
    val zendeskSetupUiModel: LiveData<AssistantActionUiModel.ContactUsUiModel.ZendeskChatUiModel?> =
        SingleLiveEvent()
    val navigateUp: LiveData<Unit> = SingleLiveEvent()
    /**
     * Read only once, in init, and taken as false when nothing has been posted yet, so
     * availability set after init does not change the mapped model.
     */
    var isAgentAvailable: LiveData<Boolean?> = SingleLiveEvent<Boolean?>()
    private var orderIdentifier: String? = null
    /**
     * Set by setArguments and read by onNewChatSession and setupZendeskCredentials, so
     * setArguments has to run before either of them.
     */
    private lateinit var orderReference: String
    private lateinit var contactReasonName: String
    private var zendeskCategory: String? = null
    private var isPhoneCallAvailable = true
    /**
     * Recomputed in init from the first action only, then reported with the presentation and
     * contact-us analytics events.
     */
    private var isRestaurantNumberAvailable = true
    private var isScooberRestaurant = false

    fun setArguments(
        orderIdentifier: String,
        orderReference: String,
        isPhoneCallAvailable: Boolean,
        isScooberRestaurant: Boolean,
    ) {
        this.orderIdentifier = orderIdentifier
        this.orderReference = orderReference
        this.isPhoneCallAvailable = isPhoneCallAvailable
        this.isScooberRestaurant = isScooberRestaurant
        analyticsInteractor.init(orderIdentifier)
    }

    fun init(domainModel: AssistantContactReasonsDomainModel) {
        contactReasonName = domainModel.name
        zendeskCategory = domainModel.zendeskCategory
        viewModelScope.launch {
            // An empty action list gives false, and so does a first action without a phone number
            // even when a later action has one.
            isRestaurantNumberAvailable =
                domainModel.actions.firstOrNull()?.restaurantPhoneNumber != null
            analyticsInteractor.onContactReasonPresentation(
                contactReasonName,
                isRestaurantNumberAvailable
            )
            uiModel.mutable().postValue(
                uiMapper.map(
                    domainModel, isPhoneCallAvailable, isAgentAvailable.value ?: false,
                    ::openChat, ::openContactForm, ::openHelpCenter, ::callRestaurant
                )
            )
        }
    }

    fun previous() {
        viewModelScope.launch {
            navigateUp.mutable().postValue(Unit)
            // Posting null clears the shown reason after the navigate-up event.
            uiModel.mutable().postValue(null)
            analyticsInteractor.onContactReasonsListPresentation()
        }
    }

    private fun openChat() {
        viewModelScope.launch {
            analyticsInteractor.onContactUsClicked(
                contactReasonName,
                true,
                isRestaurantNumberAvailable
            )
            // Forwards the chat setup currently held, or null if setupZendeskCredentials has not
            // posted one yet.
            actionUiModel.mutable().postValue(zendeskSetupUiModel.value)
        }
    }

    fun openContactForm() {
        viewModelScope.launch {
            analyticsInteractor.onContactUsClicked(
                contactReasonName,
                false,
                isRestaurantNumberAvailable
            )
            // A missing or failed token ends up as an empty string in the form model below.
            val authToken = getTokenLegacy.execute()?.getSuccessValueOrNull()
            // No form action is posted when there is no model yet or it has no contact URL, though
            // the click has already been logged.
            uiModel.value?.contactUsUrl?.let {
                // The country lookup has to succeed before the form is opened
                getCountry.execute() as TResult.Success
                actionUiModel.mutable()
                    .postValue(actionMapper.mapContactFormUiModel(it, authToken?.authToken.orEmpty()))
            }
        }
    }

    private fun callRestaurant() {
        (uiModel.value as AssistantDetailUiModel).restaurantPhoneNumber?.let {
            viewModelScope.launch {
                analyticsInteractor.onCallRestaurantClicked(contactReasonName)
                actionUiModel.mutable().postValue(actionMapper.mapPhoneCallUiModel(it))
            }
        }
    }

    private fun openHelpCenter() {
        viewModelScope.launch {
            analyticsInteractor.onVisitHelpCenterClicked(contactReasonName)
            // A failed help-center URL lookup posts no action, while the click event is still
            // logged.
            getHelpCenterUrl.execute().successValue()?.let {
                actionMapper.mapHelpCenterUiModel(it).also { uiModel ->
                    actionUiModel.mutable().postValue(uiModel)
                }
            }
        }
    }

    /**
     * Saves the chat tags against this order's reference as the last chat session; null tags save
     * nothing.
     */
    fun onNewChatSession(tags: List<String>?) {
        viewModelScope.launch {
            tags?.run {
                updateLastChatSession.execute(UpdateLastChatSession.Parameters(ChatSessionDomainModel(orderReference, tags)))
            }
        }
    }

    fun setupZendeskCredentials() {
        viewModelScope.launch {
            // Failed session or configuration lookups become null here instead of stopping setup.
            val lastChatSession = getLastChatSession.execute().getSuccessValueOrNull()
            val zendeskConfiguration = getZendeskConfiguration.execute().getSuccessValueOrNull()
            val language = (getLanguage.execute() as TResult.Success).value
            zendeskSetupUiModel.mutable().postValue(
                zendeskConfiguration?.zendeskPersonalDetails?.let { zendeskPersonalDetails ->
                    zendeskConfiguration.zendeskCredentials?.let { zendeskCredentials ->
                        actionMapper.mapZendeskChatUiModel(
                            orderReference, zendeskPersonalDetails, zendeskCredentials,
                            lastChatSession, isScooberRestaurant, language.iso,
                            isLoggedIn.execute().getSuccessValueOrNull()
                                ?.not() ?: false, // true if user is not logged in
                            zendeskCategory
                        )
                    }
                }
            )
        }
    }

    fun setAgentsAvailability(available: Boolean) {
        // postValue sets the value later on the main thread, so an init call made right after this
        // may still see the older availability.
        isAgentAvailable.mutable().postValue(available)
    }
}
