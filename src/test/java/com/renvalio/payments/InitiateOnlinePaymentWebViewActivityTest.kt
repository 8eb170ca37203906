package com.renvalio.payments

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.payments.paymentswebview.activity.InitiateOnlinePaymentWebViewActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.PaymentsRoutes
import standin.StandInServer

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class InitiateOnlinePaymentWebViewActivityTest {
    @get:Rule(order = 0) val hilt = HiltAndroidRule(this)
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val server = StandInServer()
    /**
     * The base URL ends with a slash, since paths such as "psp/pay-1" are appended directly.
     */
    private val base = server.start().also { System.setProperty("standin.server.url", it) }

    @After fun stop() = server.close()

    /**
     * Each extra key gets the checkout prefix. A Boolean value is put as a Boolean, and any other
     * value is cast to String, so a value of another type throws ClassCastException.
     */
    private fun launch(vararg extras: Pair<String, Any>) = ActivityScenario.launchActivityForResult<Activity>(
        Intent(ApplicationProvider.getApplicationContext(), InitiateOnlinePaymentWebViewActivity::class.java).apply {
            extras.forEach { (k, v) -> if (v is Boolean) putExtra("com.renvalio.checkout.$k", v) else putExtra("com.renvalio.checkout.$k", v as String) }
        }
    )

    private fun webView(scenario: ActivityScenario<Activity>): WebView {
        lateinit var view: WebView
        // onActivity runs the block synchronously, so the lateinit is set before it is returned.
        // The !! fails if the window contains no WebView.
        scenario.onActivity { view = find(it.window.decorView)!! }
        return view
    }

    /**
     * A depth-first search of the view tree that returns the first WebView it meets, or null when
     * there is none.
     */
    private fun find(v: android.view.View): WebView? = v as? WebView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun pspPageLoadsAndItsResultPageReturnsTheOrderId() {
        val scenario = launch("EXTRA_ONLINE_PAYMENT_PSP_URL" to "${base}psp/pay-1", "EXTRA_ONLINE_PAYMENT_ID" to "pay-1")
        settleUntil { true }
        compose.onNodeWithText("Payment").assertExists()
        val web = webView(scenario)
        // The shadow records the last URL passed to loadUrl, which must be the PSP URL from the
        // extra.
        assertEquals("${base}psp/pay-1", shadowOf(web).lastLoadedUrl)
        // Calling the client's onPageStarted directly stands in for the WebView navigating to the
        // result URL. From status=success and orderId=o-42, the activity finishes with that order
        // id.
        scenario.onActivity { shadowOf(web).webViewClient.onPageStarted(web, "${base}payment/result?status=success&orderId=o-42", null) }
        settleUntil { scenario.state == Lifecycle.State.DESTROYED }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals("o-42", scenario.result.resultData.getStringExtra("com.renvalio.checkout.EXTRA_ONLINE_ORDER_ID"))
    }

    @Test
    fun backAsksAndConfirmCancelsThePaymentAtTheServer() {
        val scenario = launch("EXTRA_ONLINE_PAYMENT_PSP_URL" to "${base}psp/pay-3", "EXTRA_ONLINE_PAYMENT_ID" to "pay-3")
        settleUntil { true }
        // The back press goes through the dispatcher, so the activity's callback shows the "Cancel
        // payment" confirmation instead of closing.
        scenario.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Cancel payment").performClick()
        settleUntil { scenario.state == Lifecycle.State.DESTROYED }
        assertEquals("CANCELLED", PaymentsRoutes.payments["pay-3"])
        // takeRequest returns the earliest request the server received, so the cancel call must
        // also be the first request this test sent to the server.
        assertEquals("/payments/pay-3/cancel", server.server.takeRequest().path)
    }

    @Test
    fun missingPollingUrlInBrowserModeEndsAsFailed() {
        // Browser mode with no payment id is expected to finish on its own as RESULT_CANCELED,
        // with the failed extra set to "failed".
        val scenario = launch("EXTRA_ONLINE_PAYMENT_PSP_URL" to "${base}psp/pay-4", "EXTRA_ONLINE_PAYMENT_IS_EXTERNAL_BROWSER_LAUNCH" to true)
        settleUntil { scenario.state == Lifecycle.State.DESTROYED }
        assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
        assertEquals("failed", scenario.result.resultData.getStringExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED"))
    }
}
