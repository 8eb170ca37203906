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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import home.HomeDestination

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun `the application starts the graph and bootstraps the UI-test initializers in order`() {
        val bootstrapper = app.getComponent<AppComponent>().bootStrapper()
        assertEquals(
            listOf(
                ThemeManagerInitializer::class, ActivityLifecycleCallbacksInitializer::class, NotificationsLoggerInitializer::class,
                PieViewLibraryInitializer::class, AuthStateProviderInitializer::class, BootstrapCompleteInitializer::class,
                PlusMembershipInitializer::class,
            ),
            bootstrapper.initializers.map { it::class },
        )
        assertSame(bootstrapper, app.getComponent<AppComponent>().bootStrapper())
        // ThemeManagerInitializer has applied the saved night mode
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun `initialize resolves platform, country, environment and configuration before bootstrapping`() {
        val steps = mutableListOf<String>()
        var config: AppComponentConfig? = null
        val buildConfig = AppBuildConfig(app)
        AppInitializer(
            bootStrap = { steps += "bootstrap" },
            getPublishingPlatform = { a, b, ui -> steps += "platform"; PublishingPlatformProvider(a, b, ui).publishingPlatform },
            preferredCountry = { _, _, _ -> steps += "country"; CountryCode.BG },
            preferredEnvironment = { a, b -> steps += "environment"; PreferredEnvironmentProvider(a, b).preferredEnvironment },
            appConfig = { b, c, e -> steps += "configuration"; appconfig.AppConfigurationFactory().create(b.isDebug(), c, e) },
            setConfig = { steps += "setConfig"; config = it },
        ).initialize(app, buildConfig, enableAnalytics = false, isRunningUiTest = true)

        assertEquals(listOf("platform", "country", "environment", "configuration", "setConfig", "bootstrap"), steps)
        assertEquals(PublishingPlatform.Variant.Default, config!!.publishingPlatform)
        assertEquals(CountryCode.BG, config!!.countryCode)
        assertEquals(Environment.PRODUCTION, config!!.environment)
        assertEquals(URL, config!!.appConfiguration.endpoints.accountsBaseUrl)
    }

    @Test
    fun `the graph answers its accessors from the start-up config`() {
        val component = app.getComponent<AppComponent>()
        assertEquals(CountryCode.GB, component.countryCode())
        assertEquals(URL, component.appConfiguration().defaultUrl)
        assertEquals(URL, component.appConfiguration().endpoints.authorizationBaseUrl)
        component.navigator().navigate(app, HomeDestination())
        assertEquals(app.packageName, shadowOf(app).nextStartedActivity.component?.packageName)
        assertSame(component.featureManagement(), component.featureManagement())
        assertEquals("£1.50", component.moneyFormatter().format(1.5))
        runBlocking { component.recentSearchManager().add("1 Main Street") }
        assertEquals(listOf("1 Main Street"), runBlocking { component.recentSearchManager().recentSearches() })
        assertEquals("http", component.okHttpCache().directory.name)
    }

    @Test
    fun `a saved country choice wins over the build's`() {
        app.getSharedPreferences("RenvaLioSharedPreferences", 0).edit().putString("preferred_country", "ie").commit()
        assertEquals(CountryCode.IE, PreferredCountryProvider(app, AppBuildConfig(app), PublishingPlatform.Variant.Default).preferredCountry)
    }

    companion object {
        const val URL = "http://standin.test/"

        @BeforeClass
        @JvmStatic
        fun pointAtStandIn() {
            System.setProperty("standin.server.url", URL)
        }
    }
}
