/*
 * Checks the assistant repository built through the real BFF and assistant data Dagger components
 * against a StandInServer, with the focus on authorisation. The first call goes out without a
 * header and is refused; the user token is then exchanged for a JWT, and the call is retried with
 * it. An expired JWT is refreshed instead of exchanged, and with neither token the 401 surfaces as
 * an HttpException. BffRoutes counts exchanges and refreshes, and the tests compare those counts
 * against values read before acting.
 */
package com.telvinor.android.bff

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.bff.di.DaggerBffComponent
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.commonkotlin.preferences.UserInfoPreferences
import com.telvinor.android.di.assistant.DaggerAssistantDataComponent
import com.telvinor.android.di.base.BaseComponent
import com.telvinor.android.di.outer.BffOuterDependencies
import com.telvinor.android.local.di.LocalComponent
import com.telvinor.support.SupportFakes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import standin.BffRoutes
import standin.StandInServer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BffComponentTest {
    private val server = StandInServer()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Shared by the component and the tests: the tests set tokens here and read back the JWT the
     * component stores.
     */
    private val preferences = UserInfoPreferences(context)

    /** The assistant's repository as the assistant's data graph builds it over the BFF component. */
    private val assistantRepository by lazy {
        // One SupportFakes object serves both as a dependency of the assistant graph and as the
        // chat session data source.
        val fakes = SupportFakes()
        // Runs on the first content() call, so the property is set before the components are
        // created.
        System.setProperty("standin.server.url", server.start())
        val bff = DaggerBffComponent.factory().create(context, TakeawayConfiguration(false), preferences)
        DaggerAssistantDataComponent.factory().create(object : BaseComponent {}, fakes, object : BffOuterDependencies {}, bff,
            object : LocalComponent { override fun chatSessionLocalDataSource() = fakes }).provideAssistantRepository()
    }

    private fun content() = runBlocking { assistantRepository.getAssistantContent("NL", "nl", "1234", "REF-9", "Ann", "ann@example.nl") }

    @After
    fun tearDown() {
        server.close()
        // Clears the URL so that a later test does not pick up this closed server.
        System.clearProperty("standin.server.url")
    }

    @Test
    fun `the assistant's content comes from the BFF with a JWT exchanged for the user's token on the first 401`() {
        preferences.userToken = "user-1"
        // Read before the call because the BffRoutes counters may already include earlier tests.
        val exchanges = BffRoutes.exchanges
        val reason = content().contactReasons.first()
        assertEquals("Order REF-9 is on its way, Ann." to "nl__delivery__late", reason.description to reason.zendeskCategory)
        assertEquals(exchanges + 1, BffRoutes.exchanges)
        // The server saw three requests in order: the refused call, the token exchange and the
        // retry.
        val (refused, exchange, retried) = List(3) { server.server.takeRequest() }
        assertEquals(listOf(null, "Bearer user-1", "Bearer ${preferences.jwtToken}"), listOf(refused, exchange, retried).map { it.getHeader("Authorization") })
        // The header interceptor: platform and version on every call, the call's own language kept, else the device's.
        assertEquals(listOf("android", "1", "nl"), listOf("x-client-platform", "x-api-version", "accept-language").map(refused::getHeader))
        // The exchange request carries no language of its own, so it sends the device locale's
        // language.
        assertEquals(Locale.getDefault().language, exchange.getHeader("accept-language"))
    }

    @Test
    fun `an expired JWT is refreshed, and without any token the call stays refused`() {
        preferences.userToken = "user-2"
        content()
        // Baseline taken after a first call that has already obtained a JWT.
        val counts = BffRoutes.exchanges to BffRoutes.refreshes
        BffRoutes.expireAccessTokens()
        assertEquals("Something is missing", content().contactReasons[1].name)
        // Only the refresh count goes up: an expired JWT is refreshed, not exchanged again.
        assertEquals(counts.first to counts.second + 1, BffRoutes.exchanges to BffRoutes.refreshes)

        preferences.userToken = null
        preferences.jwtRefreshToken = null
        BffRoutes.expireAccessTokens()
        // With no user token and no refresh token, nothing can answer the 401, and the repository
        // throws it as an HttpException.
        assertEquals(401, (runCatching { content() }.exceptionOrNull() as HttpException).code())
    }
}
