package com.renvalio.payments

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.payments.nativepolling.activity.PaymentsNativePollingPageActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.StandInServer

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class PaymentsNativePollingPageActivityTest {
    /**
     * Only the Hilt rule is used; with no compose rule, the screen's texts are read through
     * composeTexts.
     */
    @get:Rule val hilt = HiltAndroidRule(this)
    private val server = StandInServer().also { System.setProperty("standin.server.url", it.start()) }

    @After fun stop() = server.close()

    /**
     * Keys go in unprefixed, and every value is a String.
     */
    private fun launch(vararg extras: Pair<String, String>) = ActivityScenario.launchActivityForResult<Activity>(
        Intent(ApplicationProvider.getApplicationContext(), PaymentsNativePollingPageActivity::class.java)
            .apply { extras.forEach { (k, v) -> putExtra(k, v) } }
    )

    @Test
    fun pspReturnFinishesWithThePaidPayment() {
        // With redirectResult "ok", the page finishes RESULT_OK and returns the same payment id
        // with status SUCCESS.
        val scenario = launch("paymentId" to "pay-7", "orderId" to "o-7", "redirectResult" to "ok")
        settleUntil { scenario.state == Lifecycle.State.DESTROYED }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals("pay-7", scenario.result.resultData.getStringExtra("paymentId"))
        assertEquals("SUCCESS", scenario.result.resultData.getStringExtra("paymentStatus"))
    }

    @Test
    fun refusedPaymentAndMissingIdEndAsFailed() {
        // Two cases share the assertions: a refused redirect for pay-8, and a launch with an order
        // id but no payment id. Each launches its own scenario.
        for (extras in listOf(arrayOf("paymentId" to "pay-8", "redirectResult" to "refused"), arrayOf("orderId" to "o-8"))) {
            val scenario = launch(*extras)
            settleUntil { scenario.state == Lifecycle.State.DESTROYED }
            assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
            assertEquals("FAILED", scenario.result.resultData.getStringExtra("paymentStatus"))
        }
    }

    @Test
    fun spinnerShowsWhilePendingAndBackEndsAsFailed() {
        val scenario = launch("paymentId" to "pay-9")
        var texts = emptyList<String>()
        // Waits until the screen shows any text, then checks it is the pending message. The texts
        // list is passed as the failure message so that it shows what was on screen.
        settleUntil { scenario.onActivity { texts = composeTexts(it) }; texts.isNotEmpty() }
        assertTrue(texts.toString(), texts.contains("Checking your payment"))
        // Going back while the payment is still pending ends the page with status FAILED.
        scenario.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        settleUntil { scenario.state == Lifecycle.State.DESTROYED }
        assertEquals("FAILED", scenario.result.resultData.getStringExtra("paymentStatus"))
    }
}
