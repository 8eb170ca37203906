/*
 * Bridges the app's Hilt graph to the assistant's Dagger graph. AppDataEntryPoint pulls singleton
 * bindings out of Hilt, and AppOuterDependencies wraps them as OuterDependencies. Some members get
 * fixed answers or thin adapters over the account store and analytics. assistantDataComponent then
 * builds DaggerAssistantDataComponent from these, a new BFF graph and a chat-session store. Each
 * call builds a fresh graph, so callers that want one shared graph must keep the result
 * themselves.
 */
package com.telvinor.android.di.assistant

import accounts.AccountStore
import android.content.Context
import appconfig.AppConfiguration
import com.google.gson.Gson
import com.telvinor.android.analytics.AnalyticsProxy
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.commonkotlin.preferences.UserInfoPreferences
import com.telvinor.android.di.base.BaseComponent
import com.telvinor.android.di.outer.BffOuterDependencies
import com.telvinor.android.di.outer.OuterDependencies
import com.telvinor.android.domain.analytics.respository.AssistantAnalyticsRepository
import com.telvinor.android.domain.analytics.respository.CommonAnalyticsRepository
import com.telvinor.android.domain.authentication.model.Token
import com.telvinor.android.domain.authentication.repositories.TokenRepository
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.experiments.repository.ExperimentRepository
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.legalurls.LegalUrlsRepository
import com.telvinor.android.domain.personaldetails.model.PersonalDetails
import com.telvinor.android.domain.personaldetails.repositories.PersonalDetailsRepository
import com.telvinor.android.domain.support.chat.model.ZendeskCredentialsDomainModel
import com.telvinor.android.domain.user.repository.UserRepository
import com.telvinor.android.local.chat.ChatSessionPreferencesDataSource
import com.telvinor.android.local.di.LocalComponent
import com.telvinor.android.repositories.config.language.LanguageRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** The parts of the app's Hilt graph that the feature data graphs take. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppDataEntryPoint {
    /**
     * Each accessor returns whatever the singleton graph binds for that type. A type with no
     * binding fails Hilt's build, not a runtime call.
     */
    fun userRepository(): UserRepository
    fun languageRepository(): LanguageRepository
    fun countryRepository(): CountryRepository
    fun accountStore(): AccountStore
    fun analyticsProxy(): AnalyticsProxy
    fun appConfiguration(): AppConfiguration
    fun takeawayConfiguration(): TakeawayConfiguration
}

/** Stand-in for the remote feature toggles, which no source in this build serves: every toggle off. */
object RemoteFeatureToggles : FeatureToggleRepository {
    override val paymentsHubEnabled = false
    override val magnesDataCollectionEnabled = false
    override val etaRangeEnabled = false
    override fun isZendeskMessagingEnabled() = false
    override fun zendeskMessagingChannelKey(): String? = null
    override fun zendeskChatCredentials(): ZendeskCredentialsDomainModel? = null
}

/** The app's repositories as the feature data graphs take them. */
class AppOuterDependencies(private val app: AppDataEntryPoint) : OuterDependencies {
    /**
     * Each provider asks the entry point again on every call; this class keeps no state beyond
     * that handle.
     */
    override fun provideUserRepository() = app.userRepository()
    override fun provideLanguageRepository() = app.languageRepository()
    override fun provideCountryRepository() = app.countryRepository()
    override fun provideTakeawayConfiguration() = app.takeawayConfiguration()

    /** The help centre on the country's own site. */
    override fun provideLegalUrlsRepository() = object : LegalUrlsRepository {
        // Country and language are ignored. The URL is `defaultUrl` with "help" appended directly,
        // so `defaultUrl` must already end in a slash. For example, a base ending in "/de/" gives
        // ".../de/help".
        override suspend fun getHelpCenterUrl(countryIso: String, languageIso: String) = app.appConfiguration().defaultUrl + "help"
    }

    override fun provideFeatureToggleManager(): FeatureToggleRepository = RemoteFeatureToggles

    /** The signed-in user's details as the app keeps them (it stores no phone number). */
    override fun providePersonalDetailsRepository() = object : PersonalDetailsRepository {
        // With no stored email the result is null, not a partial record. A missing full name
        // becomes an empty name, and the third argument is always empty.
        override suspend fun getPersonalDetails(): PersonalDetails? = app.accountStore().email?.let { email ->
            PersonalDetails(app.userRepository().getUserFullName().orEmpty(), email, "")
        }
    }

    /** The signed-in user's token, from the account store. */
    override fun provideTokenRepository() = object : TokenRepository {
        // Country and language are ignored. A null stored token gives null; any other value is
        // wrapped as Token's `authToken`.
        override suspend fun getToken(countryIso: String, languageIso: String) = app.accountStore().token?.let(::Token)
    }

    override fun provideAssistantAnalyticsRepository() = object : AssistantAnalyticsRepository {
        // The event name and properties go to the analytics proxy unchanged, nulls included.
        override fun track(event: String, properties: Map<String, Any?>) = app.analyticsProxy().trackEvent(event, properties)
    }

    /**
     * CommonAnalyticsRepository declares no members, so an empty object satisfies it.
     */
    override fun provideCommonAnalyticsRepository() = object : CommonAnalyticsRepository {}
    override fun provideExperimentRepository() = object : ExperimentRepository {}
}

/** The assistant's data graph over the app's Hilt graph, the BFF and the app's preferences. */
fun assistantDataComponent(context: Context): AssistantDataComponent {
    // `fromApplication` reads Hilt's singleton component, so this only works once the Hilt
    // application exists.
    val app = EntryPointAccessors.fromApplication(context, AppDataEntryPoint::class.java)
    // This one configuration instance is passed to the BFF graph.
    val configuration = app.takeawayConfiguration()
    // A private preferences file named "chat_session" holds chat sessions, serialised with a new
    // Gson.
    val chatSessions = ChatSessionPreferencesDataSource(context.getSharedPreferences("chat_session", Context.MODE_PRIVATE), Gson())
    // Arguments follow AssistantDataComponent.Factory's order: base, outer, BFF outer, BFF graph,
    // local. BaseComponent and BffOuterDependencies declare no members, so empty objects satisfy
    // them. The local component exposes only the chat store built above.
    return DaggerAssistantDataComponent.factory().create(
        object : BaseComponent {}, AppOuterDependencies(app), object : BffOuterDependencies {},
        AppBffComponent.create(context, configuration, UserInfoPreferences(context)),
        object : LocalComponent { override fun chatSessionLocalDataSource() = chatSessions },
    )
}
