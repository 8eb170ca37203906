/*
 * Launches the free-delivery unlinking, free-delivery info and Plus membership screens with Hilt.
 * It checks where each action leads through the Compose tree and Robolectric's record of started
 * activities. The StandInServer's address is set as the standin.server.url system property when
 * the test is built, before any activity launches, and the info page's loaded URL is expected
 * under that address.
 */
package com.privomex.freedelivery

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.privomex.freedelivery.info.FreeDeliveryInfoWebActivity
import com.privomex.freedelivery.unlinking.FreeDeliveryUnlinkingActivity
import com.privomex.plus.membership.management.screen.PlusMembershipManagementActivity
import com.renvalio.payments.settleUntil
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class FreeDeliveryAndPlusScreensTest {
    /**
     * Hilt's rule runs first (order 0), so injection is ready before the compose rule. The compose
     * rule launches no activity itself, so each test launches its own with ActivityScenario.
     */
    @get:Rule(order = 0) val hilt = HiltAndroidRule(this)
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = StandInServer()
    private val base = server.start().also { System.setProperty("standin.server.url", it) }

    @After fun stop() = server.close()

    @Test
    fun unlinkingActionsOpenTheFaqTheOrderPageAndThePreviousOrders() {
        ActivityScenario.launch<FreeDeliveryUnlinkingActivity>(Intent(app, FreeDeliveryUnlinkingActivity::class.java)).use {
            compose.onNodeWithText("Your free delivery with Just Eat has ended").assertExists()
            compose.onNodeWithText("Questions and answers").performClick()
            // nextStartedActivity takes the oldest started intent off Robolectric's queue, so each
            // click's intent is read in turn.
            val faq = shadowOf(app).nextStartedActivity
            assertEquals(FreeDeliveryInfoWebActivity::class.java.name, faq.component?.className)
            compose.onNodeWithText("Order now").performClick()
            assertEquals("https://www.renvalio.com/gb/free-delivery", shadowOf(app).nextStartedActivity.dataString)
            compose.onNodeWithText("See your previous orders").performClick()
            assertEquals("renvalio://orders", shadowOf(app).nextStartedActivity.dataString)

            // The FAQ intent captured above is launched as it was built, to check the page it
            // loads.
            ActivityScenario.launch<FreeDeliveryInfoWebActivity>(faq).use { web ->
                settleUntil { true }
                web.onActivity { activity ->
                    val url = shadowOf(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl
                    // The info page loads this server's help page with country gb and language en.
                    assertEquals("${base}free-delivery/help?country=gb&lang=en", url)
                    // Fetches that URL directly to check the server's page content.
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { page ->
                        assertTrue(page.body!!.string().contains("Free delivery: questions and answers"))
                    }
                }
            }
        }
    }

    @Test
    fun plusMembershipCloseGoesHomeAndFinishes() {
        ActivityScenario.launch<PlusMembershipManagementActivity>(Intent(app, PlusMembershipManagementActivity::class.java)).use {
            compose.onNodeWithText("Your Plus membership").assertExists()
            // Close starts MainActivity and finishes the membership activity.
            compose.onNodeWithText("Close").performClick()
            assertEquals("com.privomex.singleactivity.ui.MainActivity", shadowOf(app).nextStartedActivity.component?.className)
            it.onActivity { activity -> assertTrue(activity.isFinishing) }
        }
    }
}
