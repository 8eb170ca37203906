/*
 * Builds the sample app graph and checks that it runs signed out, through the
 * SampleAuthStateProvider object that StubProvider hands out, whose answers tests can replace
 * through two global override lambdas. Because those overrides live on a shared object, an @After
 * hook sets both back to return null after every test, so later tests get the default answers
 * again.
 */
package com.renvalio.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import auth.AuthState
import com.renvalio.di.sampleapps.SampleAppComponent
import com.renvalio.di.sampleapps.SampleAuthStateProvider
import com.telvinor.android.AppBuildConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SampleAppComponentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The overrides are global state on a singleton object. Without this reset, a true login state
     * or a "token-1" token would leak into any test that runs afterwards.
     */
    @After
    fun resetOverrides() {
        SampleAuthStateProvider.overrideIsUserLoggedIn = { null }
        SampleAuthStateProvider.overrideAuthToken = { null }
    }

    @Test
    fun `the sample graph runs signed out with the fake auth state, which tests can override`() = runBlocking {
        // Installs the sample graph on the app; getComponent then returns it, with the country
        // taken from the build config.
        SampleAppComponent.createAppComponent(app, AppBuildConfig(app))
        val component = app.getComponent<AppComponent>()
        assertEquals(AppBuildConfig(app).country, component.countryCode())
        // StubProvider gives out the sample object itself, so overriding it here changes what the
        // rest of the graph sees.
        assertSame(SampleAuthStateProvider, StubProvider.authStateProvider())
        assertEquals(AuthState.LoggedOut, SampleAuthStateProvider.authState)
        assertFalse(SampleAuthStateProvider.isUserLoggedIn())
        // With no override set, the token is the fixed string "NOOP".
        assertEquals("NOOP", SampleAuthStateProvider.getAuthToken())

        // Once the lambdas return values other than null, those values replace the defaults: the
        // user counts as signed in, with token "token-1".
        SampleAuthStateProvider.overrideIsUserLoggedIn = { true }
        SampleAuthStateProvider.overrideAuthToken = { "token-1" }
        assertTrue(SampleAuthStateProvider.isUserLoggedIn())
        assertEquals("token-1", SampleAuthStateProvider.getAuthToken())
    }
}
