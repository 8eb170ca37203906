/*
 * Assembles analytics objects by calling the *_Factory classes' create and get directly rather
 * than asking the graph for them: a single event tracker wired to Firebase through
 * AnalyticsModule's factories, and a single TrackingManager whose shared-id repository is built in
 * place. The country, user and selected-location repositories are unscoped and read the country
 * code, account store and a private shared-preferences file when called or injected. The consent
 * context is given a lambda that always returns false.
 */
package com.telvinor.android.di

import Mi.AppInfo
import accounts.AccountStore
import android.app.Application
import android.content.Context
import appconfig.AppConfiguration
import appconfig.CountryCode
import com.renvalio.analytics.snowplowtracker.globalcontext.AnalyticsCountryCodeProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextConsentProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextPlatformProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextUserProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextsProvider
import com.renvalio.analytics.tracker.GlobalContextsInterceptor
import com.renvalio.app.prefs.RenvaLioPreferences
import com.google.gson.Gson
import com.renvalio.analytics.tracker.JetEventTracker
import com.renvalio.di.features.FirebaseTrackingFeature
import com.renvalio.di.modules.AnalyticsModule
import com.renvalio.di.modules.AnalyticsModule_ProvidesFirebaseAnalyticsFactory
import com.renvalio.di.modules.AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory
import com.renvalio.di.modules.AnalyticsModule_ProvidesFirebaseTrackerV2Factory
import com.telvinor.android.analytics.AnalyticsOrderModeMapper
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.analytics.AnalyticsProxy
import com.telvinor.android.analytics.AnalyticsRestaurantOpeningStatusMapper
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.analytics.TrackingManagerImpl_Factory
import com.telvinor.android.analytics.facebook.FacebookTracker
import com.telvinor.android.analytics.mapper.SelectItemMapper
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.domain.user.model.User
import com.telvinor.android.domain.user.repository.UserRepository
import com.telvinor.android.local.selectedlocation.SelectedLocationRepositoryImpl
import com.telvinor.android.repositories.sharedId.datasource.SharedIdDataSource_Factory
import com.telvinor.android.repositories.sharedId.repository.SharedIdRepository_Factory
import com.telvinor.android.repositories.tracking.address.TrackingAddressRepository
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import coroutines.DefaultDispatchers
import environment.Environment
import locale.AppLocaleManager
import tl.LocaleManager
import java.util.Locale
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import scope.ApplicationScope
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Analytics in the app's graph: the app's event tracker (its events, with the global contexts, go to Firebase
 * Analytics through FirebaseTrackerV2) and the TrackingManager, made by its factory, with the country, user and
 * selected location it reads.
 */
@Module
@InstallIn(SingletonComponent::class)
object TrackingModule {
    /**
     * Singleton, so the tracker, its interceptor and its Firebase tracker are set up once for the
     * app.
     */
    @Provides
    @Singleton
    fun jetEventTracker(application: Application, configuration: AppConfiguration, preferences: RenvaLioPreferences): JetEventTracker {
        // Created here just to pass to the factories below.
        val module = AnalyticsModule()
        // firebaseAnalytics and wrapper hold factories, not built objects, and the application is
        // handed over through a Provider lambda; they are chained into the tracker factory, whose
        // get below is the only get called.
        val firebaseAnalytics = AnalyticsModule_ProvidesFirebaseAnalyticsFactory.create(module, Provider { application })
        val wrapper = AnalyticsModule_ProvidesFirebaseAnalyticsWrapperFactory.create(module, firebaseAnalytics)
        // The tracker gets its own ApplicationScope over DefaultDispatchers, built here.
        return JetEventTracker(ApplicationScope(DefaultDispatchers)).apply {
            // installationId is read through a lambda, so every call sees the preference's current
            // value, not its value at startup.
            addInterceptor(GlobalContextsInterceptor(globalContexts(application, configuration) { preferences.installationId }))
            addTracker(AnalyticsModule_ProvidesFirebaseTrackerV2Factory.create(module, wrapper, Provider { FirebaseTrackingFeature(emptyList()) }).get())
        }
    }

    /** The platform (app locale, the country's currency, build), user (installation id) and consent contexts of every event. */
    private fun globalContexts(application: Application, configuration: AppConfiguration, installationId: () -> String?) = GlobalContextsProvider(
        GlobalContextPlatformProvider(object : LocaleManager {
            // A new AppLocaleManager is made per call, so the locale is read afresh each time.
            override fun primaryLocale() = AppLocaleManager(application).locale
            // Pairs the app language with the configured country: if the language is nl and
            // countryCode is BE, the result is Locale("nl", "BE"). Locale takes a country code as
            // its second argument, so countryCode names must be such codes.
            override fun currencyLocale() = Locale(primaryLocale().language, configuration.countryCode.name)
        }, AnalyticsCountryCodeProvider(configuration.countryCode), object : AppInfo {
            // Only DEV reports "DEV"; every other environment reports "PROD".
            override fun flavor() = if (configuration.environment == Environment.DEV) "DEV" else "PROD"
            // longVersionCode needs API level 28 or higher, and the value is narrowed to Int.
            override fun versionCode() = application.packageManager.getPackageInfo(application.packageName, 0).longVersionCode.toInt()
            // Follows isDebug alone: a DEV release build reports flavor DEV and build type
            // release.
            override fun buildType() = if (configuration.isDebug) "debug" else "release"
        }),
        GlobalContextUserProvider(installationId),
        GlobalContextConsentProvider { false },
    )

    /**
     * Takes every dependency as a Provider, so this method itself creates none of them; being
     * singleton, one manager exists, and its SharedIdRepository factory is built here from its
     * data-source factory rather than taken from the graph.
     */
    @Provides
    @Singleton
    fun trackingManager(
        @ApplicationContext context: Provider<Context>,
        analytics: Provider<AnalyticsProxy>,
        facebookTracker: Provider<FacebookTracker>,
        appConfig: Provider<TakeawayConfiguration>,
        countryRepository: Provider<CountryRepository>,
        userRepository: Provider<UserRepository>,
        clientIdsRepository: Provider<ClientIdsRepository>,
        trackingAddressRepository: Provider<TrackingAddressRepository>,
        trackingRestaurantRepository: Provider<TrackingRestaurantRepository>,
        selectItemMapper: Provider<SelectItemMapper>,
        analyticsTitleManager: Provider<AnalyticsTitleManager>,
        analyticsOrderModeMapper: Provider<AnalyticsOrderModeMapper>,
        analyticsRestaurantOpeningStatusMapper: Provider<AnalyticsRestaurantOpeningStatusMapper>,
        analyticsPaymentMethodMapper: Provider<AnalyticsPaymentMethodMapper>,
    ): TrackingManager = TrackingManagerImpl_Factory.create(context, analytics, facebookTracker, appConfig, countryRepository, userRepository,
        clientIdsRepository, trackingAddressRepository, trackingRestaurantRepository, selectItemMapper, analyticsTitleManager,
        analyticsOrderModeMapper, analyticsRestaurantOpeningStatusMapper, analyticsPaymentMethodMapper,
        SharedIdRepository_Factory.create(SharedIdDataSource_Factory.create())).get()

    /** The country the app runs in (AccountServicesModule's). */
    @Provides
    fun countryRepository(countryCode: Provider<CountryCode>): CountryRepository = object : CountryRepository {
        // A getter, so each read builds a new Country from the provider's current CountryCode.
        override val country: Country get() = Country(isoCode = countryCode.get().name)

        // Returns a freshly built country as well and never suspends.
        override suspend fun getCountry(): Country = country
    }

    /** The user as the account store knows them: signed in while it holds a token. */
    @Provides
    fun userRepository(accountStore: AccountStore): UserRepository = object : UserRepository {
        // A missing email becomes an empty string; login state and token are read from the store
        // on every call, so they reflect its state at that moment.
        override fun getUser() = User(accountStore.email.orEmpty(), isLoggedIn(), accountStore.token)

        override fun isLoggedIn() = accountStore.token != null

        override fun getUserFullName(): String? = null
    }

    /** The selected delivery location, in the app's preferences. */
    @Provides
    fun selectedLocationRepository(@ApplicationContext context: Context): SelectedLocationRepository =
        SelectedLocationRepositoryImpl(context.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE), Gson())
}
