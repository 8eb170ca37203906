/*
 * Checks that analytics events leave the app with the expected payload and global contexts. The
 * first test runs under Robolectric with Hilt injecting the real TrackingManager and
 * JetEventTracker. It registers a recording tracker, sets the selected location, the account token
 * and the installation id, then fires the support-link event and inspects what the recorder
 * receives. The second test builds GlobalContextPlatformProvider by hand with French locale and
 * country code, to check a country that the platform schema does not name.
 */
package com.telvinor.android.analytics

import C9.Event
import Mi.AppInfo
import P9.Tracker
import accounts.AccountStore
import appconfig.CountryCode
import com.renvalio.analytics.snowplowtracker.globalcontext.AnalyticsCountryCodeProvider
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextPlatformProvider
import com.renvalio.analytics.snowplowtracker.encoding.FirebaseDataEncoder
import com.renvalio.analytics.tracker.JetEventTracker
import com.renvalio.app.prefs.RenvaLioPreferences
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.ReferralScreen
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.SupportType
import com.telvinor.android.domain.selectedlocation.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.usecase.SetSelectedLocation
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tl.LocaleManager
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltAndroidTest
@RunWith(RobolectricTestRunner::class)
@Config(application = testing.AppTestApplication_Application::class)
class TrackingManagerTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject lateinit var trackingManager: TrackingManager
    @Inject lateinit var tracker: JetEventTracker
    @Inject lateinit var setSelectedLocation: SetSelectedLocation
    @Inject lateinit var accountStore: AccountStore
    @Inject lateinit var preferences: RenvaLioPreferences

    @Test
    fun theSupportLinkEventReachesTheAppTrackerWithTheCountryUserAndDeliveryArea() = runBlocking {
        // Fills the @Inject fields; every lateinit field above throws if it is read before this
        // call.
        hilt.inject()
        // A thread-safe queue with a timed poll below, so the test waits for delivery even if
        // trackEvent runs on another thread.
        val events = LinkedBlockingQueue<Event<*>>()
        tracker.addTracker(object : Tracker<Event<*>> {
            override val id = "recording"
            override suspend fun trackEvent(event: Event<*>) { events += event }
        })
        // Each of these feeds a field checked below: area-7 becomes deliveryAreaId, a token makes
        // isLoggedIn true, and install-1 becomes the user context's anonUserId.
        setSelectedLocation.execute(SetSelectedLocation.Parameters(SelectedLocation("area-7")))
        accountStore.token = "token-1"
        preferences.installationId = "install-1"

        trackingManager.trackHasClickedCustomerSupportLink("hasClickedCustomerSupportLink", "order-42", ReferralScreen.ORDER_DETAILS,
            SupportType.EMAIL, null, null)

        // poll returns null on timeout, so a missing event fails here with a NullPointerException
        // after 5 s instead of hanging.
        val event = events.poll(5, TimeUnit.SECONDS)!!
        assertEquals("iglu:jet.cust/hasClickedCustomerSupportLink/jsonschema/1-0-0", event.schema)
        // Enum arguments arrive as lower-case names, for example ReferralScreen.ORDER_DETAILS as
        // order_details and SupportType.EMAIL as email, and the two null arguments add no keys.
        assertEquals(mapOf("country" to "GB", "isLoggedIn" to true, "deliveryAreaId" to "area-7", "orderReference" to "order-42",
            "referralScreen" to "order_details", "supportType" to "email"), event.payload)
        // the global contexts ride along: the app's platform (the country's currency), the installation, the consent
        val (platform, user, consent) = event.contexts.map { FirebaseDataEncoder.encodeToMap(it) }
        assertEquals(listOf("iglu:jet/cx_platform/jsonschema/1-1-1", "iglu:jet/cx_user/jsonschema/1-0-0", "iglu:jet/cx_consent/jsonschema/1-1-0"),
            event.contexts.map { it.schema })
        assertEquals("GBP", platform["currency"])
        assertEquals("install-1", user["anonUserId"])
        assertEquals("AUTOMATIC", consent["status"])
    }

    @Test
    fun aCountryThePlatformSchemaDoesNotNameStillGetsItsPlatformContext() {
        // Built by hand, outside Hilt, so the locale, country code and app info are exactly these
        // French release values.
        val platform = GlobalContextPlatformProvider(object : LocaleManager {
            override fun primaryLocale(): Locale = Locale.FRANCE
            override fun currencyLocale(): Locale = Locale.FRANCE
        }, AnalyticsCountryCodeProvider(CountryCode.FR), object : AppInfo {
            override fun flavor() = "PROD"
            override fun versionCode() = 1
            override fun buildType() = "release"
        }).get()
        // The country is left null for FR, while the currency is still filled in: EUR is the
        // currency of Locale.FRANCE.
        assertNull(platform.country)
        assertEquals("EUR", platform.currency)
    }
}
