/*
 * Checks the network side of the graph: the account services built by NetworkModule send their
 * requests, with the expected headers, to one StandInServer that the whole class shares, and the
 * client token provider fetches a token from Kong once and gives null when it cannot. The
 * companion starts that server before any test, writes its URL to "standin.server.url", and clears
 * both after the last test. The first test reads back what the server received through
 * server.server. The token test builds providers against its own servers, so its requests never
 * reach the shared one.
 */
package com.renvalio.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import appconfig.CountryCode
import appconfig.PublishingPlatform
import com.renvalio.app.prefs.RenvaLioPreferences
import com.renvalio.di.config.AppComponentConfig
import com.telvinor.android.AppBuildConfig
import environment.Environment
import com.renvalio.authorization.api.accounts.service.global.PasswordResetRequest
import com.renvalio.authorization.api.kong.service.KongTokenService
import com.renvalio.di.modules.NetworkModule
import connectivity.ConnectivityChecker
import crashlogging.CrashLogger
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.AccountRoutes
import standin.StandInServer
import time.TimeProvider
import tokenservice.KongTokenServiceClient

@RunWith(AndroidJUnit4::class)
class NetworkGraphTest {
    /**
     * The Robolectric Application that holds the graph.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, not a stored value: each access calls getComponent again, so it always reads the
     * graph currently installed on the app.
     */
    private val component get() = app.getComponent<AppComponent>()

    @Test
    fun `the graph's services reach the stand-in server through NetworkModule's clients`() = runBlocking {
        // Without a signed-in user, getAccount must fail with an HttpException of code 401. The
        // test also fails if the call succeeds, because the null cast then throws.
        assertEquals(401, (runCatching { component.globalAuthenticatedAccountService().getAccount() }.exceptionOrNull() as retrofit2.HttpException).code())
        // takeRequest hands back recorded requests in arrival order, so this is the account call.
        // It still carries a session id header and the JSON Accept header even though it was
        // rejected.
        val me = server.server.takeRequest()
        assertNotNull(me.getHeader("X-Session-Id"))
        assertEquals("application/json", me.getHeader("Accept"))

        // The unauthenticated service reaches the password-reset route, which answers 202. The
        // request that follows in the server's queue is this reset.
        assertEquals(202, component.globalUnauthenticatedAccountService().requestPasswordReset(PasswordResetRequest(AccountRoutes.email)).code())
        val reset = server.server.takeRequest()
        // The country header is the lower-case code "gb" from the GB config.
        assertEquals("gb", reset.getHeader("x-country-code"))
        assertNotNull(reset.getHeader("X-Conversation-Id"))
        // The route records each email it was asked to reset; exactly one reset, for
        // AccountRoutes.email, was sent.
        assertEquals(listOf(AccountRoutes.email), AccountRoutes.passwordResetsSent)
    }

    @Test
    fun `the client token comes from Kong once, and is absent offline or when Kong cannot be reached`() {
        // Collects every exception the provider passes to the crash logger, so the test can count
        // failures that were logged rather than thrown.
        val errors = mutableListOf<Throwable>()
        val crashLogger = object : CrashLogger() {
            override fun logException(throwable: Throwable) { errors += throwable }
        }
        // Builds a provider against the given Kong base URL, with connectivity fixed to the given
        // answer. Each call makes a new provider, so tokens cached by one are not seen by another.
        fun provider(url: String, online: Boolean) = NetworkModule().providesClientTokenProvider(
            object : ConnectivityChecker { override fun isConnected() = online },
            KongTokenServiceClient(
                Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build().create(KongTokenService::class.java),
            ),
            AppComponentConfig(app, AppBuildConfig(app), appConfiguration = component.appConfiguration(), countryCode = CountryCode.GB,
                environment = Environment.PRODUCTION, publishingPlatform = PublishingPlatform.Variant.Default),
            RenvaLioPreferences.init(app), crashLogger, TimeProvider(),
        )
        // Kong's own server, kept apart from the shared one so that its request count covers only
        // token calls.
        val kong = StandInServer()
        val kongUrl = kong.start()
        val online = provider(kongUrl, true)
        // Online with Kong reachable, a token must come back; !! fails the test on null.
        val token = online.clientToken()!!
        // The second call returns the same token while the request count stays at 1, so the
        // provider caches the token after the first fetch.
        assertEquals(token, online.clientToken())
        assertEquals(1, kong.server.requestCount)
        // Offline, a new provider returns null. The single logged error checked below shows that
        // this case logs nothing.
        assertNull(provider(kongUrl, false).clientToken())
        kong.close()
        // Nothing is expected to listen at this address, so the fetch fails. The provider returns
        // null and logs the failure once.
        assertNull(provider("http://127.0.0.1:1/", true).clientToken())
        assertEquals(1, errors.size)
    }

    companion object {
        /**
         * One server for the whole class, started before the first test and closed after the last.
         */
        private val server = StandInServer()
        /**
         * Set in startServer; reading it before then throws.
         */
        private lateinit var url: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Starts the server first, so the property holds its live URL before any graph reads
            // it.
            url = server.start()
            System.setProperty("standin.server.url", url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Closes the server and clears the property, so later classes don't read a dead URL.
            server.close()
            System.clearProperty("standin.server.url")
        }
    }
}
