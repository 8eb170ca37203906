package com.renvalio.payments

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import checkout.PaymentProvidersContract
import com.renvalio.payments.paymentproviders.view.activities.PaymentProvidersActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import selection.DisplayPaymentSelection
import standin.PaymentsRoutes
import standin.StandInServer

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class PaymentProvidersActivityTest {
    @get:Rule(order = 0) val hilt = HiltAndroidRule(this)
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    /**
     * One initializer starts the server and publishes its URL before any test launches the screen.
     */
    private val server = StandInServer().also { System.setProperty("standin.server.url", it.start()) }

    @After fun stop() = server.close()

    /**
     * A null params adds no extra at all. The cast picks the Parcelable putExtra overload.
     */
    private fun launch(params: PaymentProvidersContract.Params?) = ActivityScenario.launchActivityForResult<Activity>(
        Intent(ApplicationProvider.getApplicationContext(), PaymentProvidersActivity::class.java)
            .apply { params?.let { putExtra("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS", it as android.os.Parcelable) } }
    )

    /** The screen recomposes on the compose rule's clock, so each round lets it catch up. */
    private fun settle(done: () -> Boolean) = settleUntil { compose.waitForIdle(); done() }

    /**
     * Collects the screen's visible texts with composeTexts on the main thread, and captures them
     * in the local var because onActivity returns nothing.
     */
    private fun texts(scenario: ActivityScenario<Activity>): List<String> {
        var texts = emptyList<String>()
        scenario.onActivity { texts = composeTexts(it) }
        return texts
    }

    @Test
    fun choosingAProviderReturnsItAsTheSelection() {
        val scenario = launch(PaymentProvidersContract.Params(merchantId = "m-1", totalCost = 12.5, currency = "EUR", paymentFlow = "checkout"))
        // The list is loaded from the server asynchronously; this waits until "iDEAL" appears.
        settle { "iDEAL" in texts(scenario) }
        // A totalCost of 12.5 with currency EUR is shown as "Total: 12.50 EUR", with two decimals.
        assertTrue(texts(scenario).containsAll(listOf("Payment method", "Total: 12.50 EUR", "PayPal", "iDEAL")))
        compose.onNodeWithText("PayPal").performClick()
        settle { scenario.state == Lifecycle.State.DESTROYED }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // The single-argument getParcelableExtra is deprecated on newer API levels, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val chosen = scenario.result.resultData.getParcelableExtra<DisplayPaymentSelection>("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS")!!
        // Checks the chosen type and the merchant id from the params together as one pair.
        assertEquals("paypal" to "m-1", chosen.paymentType to chosen.merchantId)
    }

    @Test
    fun removingASavedProviderIsReportedOnClose() {
        PaymentsRoutes.savedProviders["card-4242"] = "Visa •••• 4242"
        val scenario = launch(PaymentProvidersContract.Params(merchantId = "m-2"))
        settle { "Remove" in texts(scenario) }
        compose.onNodeWithText("Remove").performClick()
        // Waits for the card to leave the screen, then checks it was also removed on the server
        // side.
        settle { "Visa •••• 4242" !in texts(scenario) }
        assertFalse(PaymentsRoutes.savedProviders.containsKey("card-4242"))
        compose.onNodeWithText("Close").performClick()
        settle { scenario.state == Lifecycle.State.DESTROYED }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // Closing after a removal returns RESULT_OK with the deleted-params extra present.
        assertTrue(scenario.result.resultData.hasExtra("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_DELETED_PARAMS"))
    }

    @Test
    fun withoutParamsTheServerRefusesAndRetryIsOffered() {
        val scenario = launch(null)
        settle { "Try again" in texts(scenario) }
        // Without params, the server refuses the load, and the screen shows this message together
        // with "Try again".
        assertTrue(texts(scenario).contains("The payment methods could not be loaded."))
    }
}
