/*
 * Drives a contact-support screen by turning order, restaurant, language and login data into a
 * CustomerSupportUiModel that is posted through customerSupportUiModel, first as Loading and then
 * as Success. Callers store their arguments with setArguments first, then call
 * startCustomerSupport, which gathers the data and passes it to CustomerSupportUiMapper.
 * fallbackToEmail rebuilds the model with no support type or chat session. onNewChatSession and
 * startChat serve the chat path. The email and new-chat paths report the chosen channel through
 * trackHasClickedCustomerSupportLink, which reads the lateinit referralScreen, so setArguments
 * must run before those calls.
 */
package com.telvinor.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.ReferralScreen
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.SupportType
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.partnertype.GetPartnerType
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.restaurant.model.DeliveryType
import com.telvinor.android.domain.support.chat.model.ChatSessionDomainModel
import com.telvinor.android.domain.support.chat.usecase.GetLastChatSession
import com.telvinor.android.domain.support.chat.usecase.UpdateLastChatSession
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.usecase.GetSupportType
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.support.chat.ZendeskConfigurationData
import com.telvinor.support.mapper.CustomerSupportUiMapper
import com.telvinor.support.model.CustomerSupportUiModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * countryRepository, languageRepository and dispatchers go to BaseViewModel, and the class also
 * keeps dispatchers to switch to the io context; the other dependencies are the use cases and the
 * mapper read by the methods below.
 */
class ContactSupportViewModel @Inject constructor(
    countryRepository: CountryRepository,
    languageRepository: LanguageRepository,
    private val dispatchers: CoroutineContextProvider,
    internal val getSupportType: GetSupportType,
    private val getLastChatSession: GetLastChatSession,
    internal val getMenuAndRestaurant: GetMenuAndRestaurant,
    private val updateLastChatSession: UpdateLastChatSession,
    private val customerSupportUiMapper: CustomerSupportUiMapper,
    private val getPartnerType: GetPartnerType,
    private val getLanguage: GetLanguage,
    internal val featureToggleRepository: FeatureToggleRepository,
    private val isLoggedIn: IsLoggedIn
) : BaseViewModel(countryRepository, languageRepository, dispatchers) {

    /**
     * Kotlin throws UninitializedPropertyAccessException if this is read before setArguments
     * assigns it, and every tracking call reads it.
     */
    lateinit var referralScreen: ReferralScreen

    /**
     * These public vars are read when each coroutine runs, not when it is launched, so changing
     * them while a flow is running changes what gets mapped or tracked.
     */
    var orderReference: String? = null
    var orderIdentifier: String? = null
    var userFullName: String? = null
    var userEmail: String? = null
    var restaurantId: String? = null
    var orderMode: String? = null

    /**
     * Exposed as read-only LiveData but created as a SingleLiveEvent; every write goes through
     * mutable().postValue.
     */
    val customerSupportUiModel: LiveData<UiState<CustomerSupportUiModel>> = SingleLiveEvent()

    fun setArguments(
        orderNumber: String?,
        orderIdentifier: String?,
        userFullName: String?,
        userEmail: String?,
        restaurantId: String?,
        orderMode: String?,
        referralScreen: ReferralScreen
    ) {
        // The orderNumber parameter is stored under the orderReference name.
        this.orderReference = orderNumber
        this.orderIdentifier = orderIdentifier
        this.userFullName = userFullName
        this.userEmail = userEmail
        this.restaurantId = restaurantId
        this.referralScreen = referralScreen
        this.orderMode = orderMode
    }

    fun startCustomerSupport() {

        viewModelScope.launch {
            customerSupportUiModel.mutable().postValue(UiState.Loading())
            val lastChatSession = getLastChatSession.execute().getSuccessValueOrNull()
            val currentLanguage = (getLanguage.execute() as TResult.Success).value
            // The restaurant is fetched on the io dispatcher only when restaurantId is set, with
            // orderMode passed along; without an id lastRestaurant stays null, so
            // isScooberRestaurant below becomes false.
            val lastRestaurant = withContext(dispatchers.io) {
                restaurantId?.let { id ->
                    getMenuAndRestaurant.execute(GetMenuAndRestaurant.Parameters(id, orderMode))
                        .getSuccessValueOrNull()?.restaurant
                }
            }
            // Both orderReference and restaurantId may be null here; they are passed through
            // unchanged.
            val supportType = withContext(dispatchers.io) {
                getSupportType.execute(GetSupportType.Parameters(orderReference, restaurantId))
            }

            // isVisitor compares a nullable result with false, so a logged-in state of false gives
            // true, while true or null gives false.
            val supportUiModel = customerSupportUiMapper.mapToUiModel(
                orderReference = orderReference,
                orderIdentifier = orderIdentifier,
                domainModel = supportType,
                lastChatSession = lastChatSession,
                isScooberRestaurant = lastRestaurant?.deliveryType == DeliveryType.SCOOBER,
                country = getCountry(),
                isVisitor = isLoggedIn.execute().getSuccessValueOrNull() == false,
                languageIso = currentLanguage.iso
            )

            // The Success state is posted before tracking starts, so the screen updates without
            // waiting on analytics.
            customerSupportUiModel.mutable().postValue(UiState.Success(supportUiModel))

            // Only the email model is tracked here, with a fixed error text. Chat models are
            // tracked later, when onNewChatSession runs.
            when (supportUiModel) {
                is CustomerSupportUiModel.EmailSupportUiModel -> {
                    trackHasClickedCustomerSupportLink(
                        supportType = SupportType.EMAIL,
                        error = "Assistant and Zendesk chat not available"
                    )
                }
                else -> { /* no-op */ }
            }
        }
    }

    /**
     * Passes null for the support type and the chat session and false for the Scoober flag, so the
     * mapper decides with order, country, visitor and language data alone; errorMessage defaults
     * to null and is only forwarded to tracking.
     */
    fun fallbackToEmail(errorMessage: String? = null) {
        launch {
            val currentLanguage = (getLanguage.execute() as TResult.Success).value
            val supportUiModel = customerSupportUiMapper.mapToUiModel(
                orderReference = orderReference,
                orderIdentifier = orderIdentifier,
                domainModel = null,
                lastChatSession = null,
                isScooberRestaurant = false,
                country = getCountry(),
                isVisitor = isLoggedIn.execute().getSuccessValueOrNull() == false,
                languageIso = currentLanguage.iso
            )

            customerSupportUiModel.mutable().postValue(UiState.Success(supportUiModel))
            trackHasClickedCustomerSupportLink(SupportType.EMAIL, errorMessage)
        }
    }

    /**
     * The chat click is tracked even when tags is null; the session is saved only when tags exist,
     * paired with the current orderReference.
     */
    fun onNewChatSession(tags: List<String>?) {
        viewModelScope.launch {
            trackHasClickedCustomerSupportLink(SupportType.CHAT)
            if (tags != null) {
                updateLastChatSession.execute(
                    UpdateLastChatSession.Parameters(
                        ChatSessionDomainModel(
                            orderReference = orderReference,
                            tags = tags
                        )
                    )
                )
            }
        }
    }

    /**
     * The configuration goes to the caller's callback instead of to LiveData, and the callback
     * runs inside the viewModelScope coroutine.
     */
    fun startChat(configurationData: (ZendeskConfigurationData) -> Unit) {
        viewModelScope.launch {
            configurationData(
                ZendeskConfigurationData(
                    isZendeskMessagingEnabled = featureToggleRepository.isZendeskMessagingEnabled(),
                    country = getCountry(),
                    channelKey = featureToggleRepository.zendeskMessagingChannelKey()
                )
            )
        }
    }

    /**
     * Runs in its own launched coroutine, so callers such as startCustomerSupport do not wait for
     * it; the partner type is passed as whatever getSuccessValueOrNull returns.
     */
    private fun trackHasClickedCustomerSupportLink(
        supportType: SupportType,
        error: String? = null
    ) {
        launch {
            trackingManager.trackHasClickedCustomerSupportLink(
                analyticsTitleManager.hasClickedCustomerSupportLink,
                orderReference,
                referralScreen,
                supportType,
                error,
                getPartnerType.execute().getSuccessValueOrNull()
            )
        }
    }
}
