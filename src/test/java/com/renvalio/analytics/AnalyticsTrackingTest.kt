/*
 * Checks the analytics pipeline end to end: each test builds a JetEventTracker that runs every
 * tracked event through a GlobalContextsInterceptor, which adds platform, user, session and
 * consent contexts, and then hands it to FirebaseTrackerV2. A wrapper records what
 * FirebaseTrackerV2 would log instead of sending it. The recorded name and Bundle pairs in
 * `logged` are the only state the tests assert on, and they are filled only through `tracker`. The
 * allow-list given to `tracker` limits which parameters reach the Bundle for ordinary events, but
 * the purchase test shows the purchase parameters arrive even with an empty list.
 */
package com.renvalio.analytics

import C9.Event
import Mi.AppInfo
import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import appconfig.CountryCode
import com.google.firebase.analytics.FirebaseAnalytics
import com.privomex.analytics.model.cust.ContextBasketV1_0_0
import com.privomex.analytics.model.cust.ContextOrderV1_0_0
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper
import com.renvalio.analytics.snowplowtracker.context.PurchaseEvent
import com.renvalio.analytics.snowplowtracker.globalcontext.AnalyticsCountryCodeProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextConsentProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextPlatformProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextUserProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextsProvider
import com.renvalio.analytics.tracker.FirebaseTrackerV2
import com.renvalio.analytics.tracker.GlobalContextsInterceptor
import com.renvalio.analytics.tracker.JetEventTracker
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import scope.ApplicationScope
import tl.LocaleManager
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class AnalyticsTrackingTest {
    /**
     * Each logEvent call the tracker makes is appended here in order. The tests read it with
     * single(), so a missing call or an extra one fails the test.
     */
    private val logged = mutableListOf<Pair<String, Bundle>>()
    /**
     * Wraps a real FirebaseAnalytics instance but overrides logEvent, so the parameters are kept
     * for reading back and nothing is logged.
     */
    private val firebase = object : FirebaseAnalyticsWrapper(FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext<Application>())) {
        override fun logEvent(name: String, parameters: Bundle) {
            logged += name to parameters
        }
    }
    /**
     * Fixed inputs for the global contexts: UK for both the primary and the currency locale, GB as
     * the country, a PROD flavor with a debug build type, install id install-1 and a consent
     * lambda that returns false. The first test expects these to surface as currency GBP,
     * environment STAG and consent status AUTOMATIC.
     */
    private val globalContexts = GlobalContextsProvider(
        GlobalContextPlatformProvider(
            object : LocaleManager {
                override fun primaryLocale() = Locale.UK
                override fun currencyLocale() = Locale.UK
            },
            AnalyticsCountryCodeProvider(CountryCode.GB),
            object : AppInfo {
                override fun flavor() = "PROD"
                override fun versionCode() = 42
                override fun buildType() = "debug"
            },
        ),
        GlobalContextUserProvider { "install-1" },
        GlobalContextConsentProvider { false },
    )

    /**
     * All three dispatchers are Unconfined, so work launched in the ApplicationScope starts at
     * once on the calling thread. That is why the tests can assert straight after track() without
     * waiting.
     */
    private fun tracker(allowList: List<String>) = JetEventTracker(ApplicationScope(object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    })).apply {
        // The interceptor is added before the tracker, and its Snowplow session id is set up
        // front. The first test expects that id back as cx_user_sessionId.
        addInterceptor(GlobalContextsInterceptor(globalContexts).apply { setSnowplowSessionId("session-1") })
        // The lambda supplies the allow-list whenever FirebaseTrackerV2 asks for it.
        addTracker(FirebaseTrackerV2(firebase) { allowList })
    }

    @Test
    fun `the interceptor adds the global contexts and Firebase gets the allow-listed parameters`() {
        // The event carries one basket context and one order context. Its schema name,
        // basket_viewed, is expected as the Firebase event name.
        val event = Event("iglu:jet.cust/basket_viewed/jsonschema/1-0-0", ContextBasketV1_0_0("b-1", 12.5), listOf(ContextOrderV1_0_0("o-1", 12.5)))
        tracker(listOf("id", "cx_platform_currency", "cx_platform_environment", "cx_user_sessionId", "cx_consent_status")).track(event)

        val (name, bundle) = logged.single()
        assertEquals("basket_viewed", name)
        assertEquals("b-1", bundle.getString("id"))
        assertEquals("GBP", bundle.getString("cx_platform_currency"))
        assertEquals("STAG", bundle.getString("cx_platform_environment"))
        assertEquals("session-1", bundle.getString("cx_user_sessionId"))
        assertEquals("AUTOMATIC", bundle.getString("cx_consent_status"))
        // Comparing the whole key set shows that no field outside the allow-list reaches the
        // Bundle, whether it comes from the event's own contexts or from the global ones.
        assertEquals(setOf("id", "cx_platform_currency", "cx_platform_environment", "cx_user_sessionId", "cx_consent_status"), bundle.keySet())
        assertEquals(1, event.contexts.size) // the tracked copy carries the global contexts, not the caller's event
    }

    @Test
    fun `a purchase goes out as Firebase's purchase event, and an event without a schema name not at all`() {
        // The list is empty, yet the purchase parameters asserted below are still expected, so
        // they do not depend on the allow-list.
        val tracker = tracker(emptyList())
        tracker.track(PurchaseEvent(listOf(ContextOrderV1_0_0("o-7", 23.0))))
        // The single() call below shows that this event, whose name is not an iglu schema URI,
        // logs nothing.
        tracker.track(Event("no-schema", ContextBasketV1_0_0("b-1", 1.0)))

        val (name, bundle) = logged.single()
        assertEquals("purchase", name)
        // The transaction id and value are expected from the order context given above (o-7 and
        // 23.0). Currency, consent and country are expected from the global contexts.
        assertEquals("o-7", bundle.getString("transaction_id"))
        assertEquals(23.0, bundle.getDouble("value"), 0.0)
        assertEquals("GBP", bundle.getString("currency"))
        assertEquals("AUTOMATIC", bundle.getString("user_consent"))
        assertEquals("UK", bundle.getString("platform_country"))
    }
}
