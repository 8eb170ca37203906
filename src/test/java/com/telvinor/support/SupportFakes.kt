/*
 * Backs the support tests with one mutable object that implements the repositories, data sources,
 * tracker and outer dependencies they need. A test sets public vars such as loggedIn, messaging,
 * supportType or assistant, and every consumer sees the change on its next call because each
 * override reads the var when called. Most provideX methods of OuterDependencies return this same
 * instance, so state written through one interface (a saved chat session, a tracked event) can be
 * read back through the fields. Common analytics, experiments and the configuration are the
 * exceptions: they come back as new objects.
 */
package com.telvinor.support

import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.core.partnertype.PartnerType
import com.telvinor.android.analytics.AnalyticsScreenName
import java.math.BigDecimal
import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource
import com.telvinor.android.data.assistant.model.AssistantDataModel
import com.telvinor.android.data.chat.datasource.ChatSessionLocalDataSource
import com.telvinor.android.data.chat.model.ChatSessionDataModel
import com.telvinor.android.di.outer.OuterDependencies
import com.telvinor.android.domain.analytics.respository.CommonAnalyticsRepository
import com.telvinor.android.domain.experiments.repository.ExperimentRepository
import com.telvinor.android.domain.analytics.respository.AssistantAnalyticsRepository
import com.telvinor.android.domain.authentication.model.Token
import com.telvinor.android.domain.authentication.repositories.TokenRepository
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.legalurls.LegalUrlsRepository
import com.telvinor.android.domain.personaldetails.model.PersonalDetails
import com.telvinor.android.domain.personaldetails.repositories.PersonalDetailsRepository
import com.telvinor.android.domain.restaurant.model.DeliveryType
import com.telvinor.android.domain.restaurant.repository.Restaurant
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.support.chat.model.ZendeskCredentialsDomainModel
import com.telvinor.android.domain.support.configuration.model.SupportTypeDomainModel
import com.telvinor.android.domain.support.configuration.repository.SupportConfigurationRepository
import com.telvinor.android.domain.user.model.User
import com.telvinor.android.domain.user.repository.UserRepository
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repository.deliveryarea.DeliveryDetailsParameters

/** In-memory app data for the support tests: what each repository holds, and what was sent. */
class SupportFakes : CountryRepository, LanguageRepository, UserRepository, FeatureToggleRepository, ChatSessionLocalDataSource,
    SupportConfigurationRepository, RestaurantRepository, AssistantRemoteDataSource, LegalUrlsRepository, PersonalDetailsRepository,
    TokenRepository, AssistantAnalyticsRepository, TrackingManager, OuterDependencies {
    /**
     * Both the country property and getCountry return this, so replacing it changes both; the
     * activity test's email fallback message takes its address from here.
     */
    var countryModel = Country(isoCode = "NL", customerSupportEmail = "help@example.nl")
    /**
     * Drives isLoggedIn, the user copy's isLoggedIn, the full name and the token; with false,
     * getUserFullName and getToken return null.
     */
    var loggedIn = true
    var messaging = false
    /**
     * Null by default, so zendeskChatCredentials returns null until a test sets it.
     */
    var credentials: ZendeskCredentialsDomainModel? = null
    /**
     * A single slot: saveLastChatSession overwrites it, and getLastChatSession returns the latest
     * session or null.
     */
    var lastSession: ChatSessionDataModel? = null
    /**
     * getSupportType returns this whatever order reference or restaurant id it is given.
     */
    var supportType: SupportTypeDomainModel? = null
    /**
     * Every restaurant built by getRestaurant gets this type, together with the id the caller
     * passed.
     */
    var deliveryType = DeliveryType.RESTAURANT
    /**
     * While null, getAssistantContent throws IllegalStateException, which the activity test's
     * failed-load case depends on.
     */
    var assistant: AssistantDataModel? = null
    /**
     * Holds event names, or the formatted support-link string, in call order; properties are
     * dropped, so tests can check membership but not payloads.
     */
    val tracked = mutableListOf<String>()

    override val country get() = countryModel
    override suspend fun getCountry() = countryModel
    override suspend fun getCurrentLanguage() = Language.NL
    override fun changeLanguage(language: Language) = Unit
    override val paymentsHubEnabled = false
    override var etaRangeEnabled = false
    override val magnesDataCollectionEnabled = false
    override fun isLoggedIn() = loggedIn
    override fun getUserFullName() = "Ann de Vries".takeIf { loggedIn }
    var signedInUser = User("ann@example.nl", token = "ann-token")
    /**
     * copy keeps the stored user's email and token but makes isLoggedIn follow loggedIn at each
     * call.
     */
    override fun getUser() = signedInUser.copy(isLoggedIn = loggedIn)
    override fun isZendeskMessagingEnabled() = messaging
    override fun zendeskMessagingChannelKey() = "channel-key"
    override fun zendeskChatCredentials() = credentials
    override fun getLastChatSession() = lastSession
    override fun saveLastChatSession(session: ChatSessionDataModel) { lastSession = session }
    override suspend fun getSupportType(orderReference: String?, restaurantId: String?) = supportType
    override suspend fun getRestaurant(restaurantId: String, orderMode: String?) = Restaurant(restaurantId, deliveryType)
    override suspend fun getSelectedRestaurantId() = null
    /**
     * No restaurant is ever selected, and delivery details always come back as the
     * NoRestaurantSelected error result rather than a thrown exception.
     */
    override suspend fun getDeliveryDetails(parameters: DeliveryDetailsParameters) = error(CommonError.NoRestaurantSelected)
    override suspend fun getAssistantContent(
        countryIso: String, languageIso: String, orderIdentifier: String, orderReference: String, userFullName: String, userEmail: String,
    ) = assistant ?: throw IllegalStateException("no assistant content")
    /**
     * The language code becomes the last path segment, so each language yields its own help URL.
     */
    override suspend fun getHelpCenterUrl(countryIso: String, languageIso: String) = "https://help.example.nl/$languageIso"
    override suspend fun getPersonalDetails() = PersonalDetails("Ann", "ann@example.nl", "0612345678")
    /**
     * The activity test expects this token value inside the contact form's params.
     */
    override suspend fun getToken(countryIso: String, languageIso: String) = Token("jwt").takeIf { loggedIn }
    override fun track(event: String, properties: Map<String, Any?>) { tracked += event }
    /**
     * Appends one colon-joined entry of title, support type and partner type; a null partner type
     * ends the entry in "null".
     */
    override fun trackHasClickedCustomerSupportLink(
        title: String, orderReference: String?, referralScreen: AnalyticsClickedSupportLink.ReferralScreen,
        supportType: AnalyticsClickedSupportLink.SupportType, error: String?, partnerType: PartnerType?,
    ) { tracked += "$title:$supportType:$partnerType" }
    /**
     * Tipping and product tracking calls are accepted and ignored, so they never show up in
     * tracked.
     */
    override fun trackTippingButtonClick(
        eventName: String, screenName: AnalyticsScreenName, tipPercentage: Int, tipAmount: BigDecimal, currencyCode: String,
        paymentMethod: String, pageType: String, partnerType: PartnerType?,
    ) = Unit
    override fun trackHasAddedTip(
        title: String, percentage: Int, orderNumber: String, tipAmount: BigDecimal, currencyCode: String,
        paymentMethod: String, tippingStatus: String, partnerType: PartnerType?,
    ) = Unit
    override fun trackHasClickedTippingInfo(title: String, orderNumber: String, partnerType: PartnerType?) = Unit
    override fun trackProductKeywordSearch(title: String, query: String) = Unit
    override fun trackProductDetail(title: String, productId: String, sizeLayoutUsed: Boolean, quantityLayoutUsed: Boolean, quickAdd: Boolean) = Unit

    /**
     * Each provider that returns this hands the DI graph the very object the test reads and
     * writes.
     */
    override fun provideUserRepository() = this
    override fun provideLanguageRepository() = this
    override fun provideCountryRepository() = this
    override fun provideLegalUrlsRepository() = this
    override fun provideFeatureToggleManager() = this
    override fun providePersonalDetailsRepository() = this
    /**
     * New empty objects on each call; they compile only because these interfaces have no abstract
     * members, and nothing they receive is visible to the tests.
     */
    override fun provideCommonAnalyticsRepository() = object : CommonAnalyticsRepository {}
    override fun provideAssistantAnalyticsRepository() = this
    override fun provideExperimentRepository() = object : ExperimentRepository {}
    override fun provideTokenRepository() = this
    /**
     * A new configuration with isDebug set to true on each call.
     */
    override fun provideTakeawayConfiguration() = TakeawayConfiguration(isDebug = true)
}
