/*
 * Robolectric tests of the app's start-up: which initializers the bootstrapper holds, and in what
 * order, for a normal start and for a UI-test start; the order in which AppInitializer resolves
 * platform, country, environment and configuration before it bootstraps; the answers the
 * AppComponent graph gives; how AuthorizationModule picks its auth state provider; and how the
 * preferred country is chosen. Every test reaches the graph through
 * app.getComponent<AppComponent>() on the Application that ApplicationProvider supplies. The
 * companion's @BeforeClass hook writes URL into the "standin.server.url" property before any test
 * runs. The sign-in test points that property at a live StandInServer and puts URL back in a
 * finally block, so later tests see URL again.
 */
package com.renvalio.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import appconfig.CountryCode
import appconfig.PublishingPlatform
import com.renvalio.di.bootstrapping.initializers.ActivityLifecycleCallbacksInitializer
import com.renvalio.di.bootstrapping.initializers.AuthStateProviderInitializer
import com.renvalio.di.bootstrapping.initializers.BootstrapCompleteInitializer
import com.renvalio.di.bootstrapping.initializers.NotificationsLoggerInitializer
import com.renvalio.di.bootstrapping.initializers.PieViewLibraryInitializer
import com.renvalio.di.bootstrapping.initializers.PlusMembershipInitializer
import com.renvalio.di.bootstrapping.initializers.ThemeManagerInitializer
import com.renvalio.di.config.AppComponentConfig
import com.telvinor.android.AppBuildConfig
import environment.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import accounts.AccountStore
import auth.AuthState
import authlogging.AuthStateProviderLogger
import authlogging.AuthorizationLogger
import authorizationclient.AuthorizationServiceClient
import authtracking.AuthApiTracker
import com.renvalio.authorization.api.authorize.service.AuthorizationService
import com.renvalio.authorization.api.featureflags.PreemptiveRefreshTokenFeature
import com.renvalio.di.modules.AuthorizationModule
import connectivity.ConnectivityChecker
import coroutines.DefaultDispatchers
import crashlogging.CrashLogger
import logout.LogoutRepository
import scope.ApplicationScope
import time.TimeProvider
import tokenparsing.ParseTokenForUserDetailsUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import home.HomeDestination
import org.robolectric.shadows.ShadowLog
import standin.AccountRoutes
import standin.StandInServer

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    /**
     * The Robolectric Application that all the tests share, and the holder of the component graph
     * they inspect.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun `a user's start runs the full initializer list in order, and a sign-in is the app's signed-in state`() {
        // The bootstrapper of the already-built graph; this test calls no initialize itself, so it
        // checks the graph a normal start leaves behind.
        val bootstrapper = app.getComponent<AppComponent>().bootStrapper()
        // Short names in bootstrap order. The map adds "Initializer" to every name except the one
        // ending in "Ready". For example, "CrashLog" becomes "CrashLogInitializer", while
        // "BootstrapDependenciesThatNeedFeatureManagementReady" stays as it is.
        val full = listOf(
            "CrashLog", "GtmSdk", "ThemeManager", "InstallationId", "InstallerInfo", "Analytics", "BufferedEvents", "AuthStateProvider",
            "LegacyTakeawayPrefs", "LegacyTakeawaySearchLocationMigration", "DeleteUnknownSearchHistory", "Ravelin",
            "CountrySwitchTokenExchangeAndTenantChecker", "LegacyTokenMigration", "BootstrapDependenciesThatNeedFeatureManagementReady",
            "ActivityLifecycleCallbacks", "NotificationsLogger", "Instabug", "PieViewLibrary", "Braze", "Locale", "Coil", "DebugAccess",
            "Feedback", "Sendbird", "RoktAdsSdk", "Haptics", "LiveOrderNotificationChannel", "Zendesk", "PlusMembership", "BootstrapComplete",
        ).map { if (it.endsWith("Ready")) it else it + "Initializer" }
        // The comparison uses runtime simple class names, so all 31 entries must match by name,
        // count and position; adding or reordering an initializer fails here.
        assertEquals(full, bootstrapper.initializers.map { it.javaClass.simpleName })
        // each one ran, in that order, in its own performance trace
        assertEquals(full.map { "Bootstrap-$it" }, ShadowLog.getLogsForTag("Trace").map { it.msg.substringBefore(' ') }.filter { it.startsWith("Bootstrap-") })

        // use closes the server when the block ends, even if an assertion fails.
        StandInServer().use { server ->
            System.setProperty("standin.server.url", server.start())
            // The finally block restores the property and clears AccountRoutes even on failure.
            // Without it, later tests would point at the closed server and see tokens left over
            // from this sign-in.
            try {
                // The sign-in must report Success before the provider's state means anything.
                assertEquals(Ng.ConnectResult.Success, testing.signIn())
                // single() fails unless exactly one AuthStateProviderInitializer is in the list,
                // so a missing or duplicated one shows up here rather than as a wrong state.
                val authStateProvider = bootstrapper.initializers.filterIsInstance<AuthStateProviderInitializer>().single().authStateProvider
                // sync is a suspend call, so runBlocking waits for it before the state is read.
                runBlocking { authStateProvider.sync() }
                // single() also proves that the sign-in issued exactly one token, and that this
                // same token is the one the provider now holds.
                assertEquals(AuthState.LoggedIn(AccountRoutes.issuedTokens.single()), authStateProvider.authState)
            } finally {
                // Puts back the value the @BeforeClass hook set, so the following tests build
                // their config against URL.
                System.setProperty("standin.server.url", URL)
                AccountRoutes.reset()
            }
        }
    }

    @Test
    fun `a UI-test start bootstraps the reduced initializer list in order`() {
        // With isRunningUiTest true and analytics off, AppInitializer is expected to build the
        // bootstrapper with the short list below.
        AppInitializer().initialize(app, AppBuildConfig(app), enableAnalytics = false, isRunningUiTest = true)
        val bootstrapper = app.getComponent<AppComponent>().bootStrapper()
        // Order matters here too. In this list AuthStateProviderInitializer comes after
        // PieViewLibraryInitializer, while in the full list it runs before
        // ActivityLifecycleCallbacksInitializer.
        assertEquals(
            listOf(
                ThemeManagerInitializer::class, ActivityLifecycleCallbacksInitializer::class, NotificationsLoggerInitializer::class,
                PieViewLibraryInitializer::class, AuthStateProviderInitializer::class, PlusMembershipInitializer::class,
                BootstrapCompleteInitializer::class,
            ),
            bootstrapper.initializers.map { it::class },
        )
        // A second bootStrapper() call returns the same instance, so the list checked above is the
        // one the graph keeps.
        assertSame(bootstrapper, app.getComponent<AppComponent>().bootStrapper())
        // ThemeManagerInitializer has applied the saved night mode
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // the crash log is LoggingModule's: NotificationsLoggerInitializer's breadcrumb reached Crashlytics
        assertTrue(FirebaseCrashlytics.getInstance().log.any { it.startsWith("Notifications: enabled=") })
    }

    @Test
    fun `initialize resolves platform, country, environment and configuration before bootstrapping`() {
        // Each injected lambda appends its step name, so the list records the real call order.
        val steps = mutableListOf<String>()
        // Filled by the setConfig lambda; it stays null if initialize never hands over a config,
        // and then the !! reads below fail.
        var config: AppComponentConfig? = null
        val buildConfig = AppBuildConfig(app)
        // Every lambda except bootStrap and preferredCountry delegates to the real provider or
        // factory. bootStrap only records its step, so nothing is bootstrapped. preferredCountry
        // always answers BG, which lets the test tell the country it fed in from any default.
        AppInitializer(
            bootStrap = { steps += "bootstrap" },
            getPublishingPlatform = { a, b, ui -> steps += "platform"; PublishingPlatformProvider(a, b, ui).publishingPlatform },
            preferredCountry = { _, _, _ -> steps += "country"; CountryCode.BG },
            preferredEnvironment = { a, b -> steps += "environment"; PreferredEnvironmentProvider(a, b).preferredEnvironment },
            appConfig = { b, c, e -> steps += "configuration"; appconfig.AppConfigurationFactory().create(b.isDebug(), c, e) },
            setConfig = { steps += "setConfig"; config = it },
        ).initialize(app, buildConfig, enableAnalytics = false, isRunningUiTest = true)

        // Shows that the country is chosen after the platform, the environment after the country,
        // the configuration from all three, and that bootstrapping comes last, after setConfig.
        assertEquals(listOf("platform", "country", "environment", "configuration", "setConfig", "bootstrap"), steps)
        // The expected platform, the PRODUCTION environment and URL all come from the real
        // providers. BG comes from the lambda above.
        assertEquals(PublishingPlatform.Variant.Default, config!!.publishingPlatform)
        assertEquals(CountryCode.BG, config!!.countryCode)
        assertEquals(Environment.PRODUCTION, config!!.environment)
        assertEquals(URL, config!!.appConfiguration.endpoints.accountsBaseUrl)
    }

    @Test
    fun `the graph answers its accessors from the start-up config`() {
        // The graph the normal start built. Its country is GB, unlike the BG that the previous
        // test fed only into its own config.
        val component = app.getComponent<AppComponent>()
        assertEquals(CountryCode.GB, component.countryCode())
        assertEquals(URL, component.appConfiguration().defaultUrl)
        assertEquals(URL, component.appConfiguration().endpoints.authorizationBaseUrl)
        // Navigating to HomeDestination should start an activity inside this app's own package, as
        // Robolectric's shadow records it.
        component.navigator().navigate(app, HomeDestination())
        assertEquals(app.packageName, shadowOf(app).nextStartedActivity.component?.packageName)
        // Two calls return the same object, so feature management is held once in the graph rather
        // than rebuilt on each call.
        assertSame(component.featureManagement(), component.featureManagement())
        // Worked case for GB: 1.5 is formatted as "£1.50".
        assertEquals("£1.50", component.moneyFormatter().format(1.5))
        // Both calls are suspend calls; the address added is then the only recent search read
        // back.
        runBlocking { component.recentSearchManager().add("1 Main Street") }
        assertEquals(listOf("1 Main Street"), runBlocking { component.recentSearchManager().recentSearches() })
        // The OkHttp cache lives in a directory named "http".
        assertEquals("http", component.okHttpCache().directory.name)
    }

    @Test
    fun `outside UI tests AuthorizationModule gives the signed-in state saved in the account store`() = runBlocking {
        // Mode 0 is Context.MODE_PRIVATE. These preferences back the AccountStore below, so the
        // test can write a token the provider will find.
        val prefs = app.getSharedPreferences("auth-test", 0)
        // Builds the provider from fresh collaborators. Only isRunningUiTest in the
        // AppComponentConfig varies, so any difference between the two results comes from that
        // flag.
        fun provider(uiTest: Boolean) = AuthorizationModule.providesGlobalAuthStateProvider(
            AccountStore { prefs }, LogoutRepository(), object : ConnectivityChecker { override fun isConnected() = true },
            AuthorizationServiceClient(object : AuthorizationService {}), AuthApiTracker(), DefaultDispatchers, AuthStateProviderLogger(),
            PreemptiveRefreshTokenFeature(), AppBuildConfig(app), ApplicationScope(DefaultDispatchers), CrashLogger(),
            app.getComponent<AppComponent>().let { AppComponentConfig(app, AppBuildConfig(app), isRunningUiTest = uiTest, appConfiguration = it.appConfiguration(),
                countryCode = CountryCode.GB, environment = Environment.PRODUCTION, publishingPlatform = PublishingPlatform.Variant.Default) },
            TimeProvider(), ParseTokenForUserDetailsUseCase(), AuthorizationLogger(),
        )
        // In a UI test the module hands back the very object StubProvider.authStateProvider()
        // returns, not a new provider.
        assertSame(StubProvider.authStateProvider(), provider(uiTest = true))
        val signedIn = provider(uiTest = false)
        // initialise runs before the state is read; with nothing stored, the state is LoggedOut.
        signedIn.initialise()
        assertEquals(AuthState.LoggedOut, signedIn.authState)
        // commit() writes synchronously, so the token is on disk before sync reads the store.
        prefs.edit().putString("token", "token-1").commit()
        // After sync the provider reports signed in, with the stored string as its auth token.
        signedIn.sync()
        assertTrue(signedIn.isUserLoggedIn())
        assertEquals("token-1", signedIn.getAuthToken())
    }

    @Test
    fun `a saved country choice wins over the build's`() {
        // A country saved under "preferred_country" in these preferences ("ie") makes the provider
        // answer IE, whatever the build config's own country is.
        app.getSharedPreferences("RenvaLioSharedPreferences", 0).edit().putString("preferred_country", "ie").commit()
        assertEquals(CountryCode.IE, PreferredCountryProvider(app, AppBuildConfig(app), PublishingPlatform.Variant.Default).preferredCountry)
    }

    /**
     * Holds the base URL and the hook that sets it once for the whole class.
     */
    companion object {
        /**
         * The value that "standin.server.url" holds between tests; the config test expects it as
         * the accounts base URL, and the graph test expects it as the default and authorization
         * URLs.
         */
        const val URL = "http://standin.test/"

        /**
         * Runs once, before any test in the class, so every graph built during these tests reads
         * this property.
         */
        @BeforeClass
        @JvmStatic
        fun pointAtStandIn() {
            System.setProperty("standin.server.url", URL)
        }
    }
}
