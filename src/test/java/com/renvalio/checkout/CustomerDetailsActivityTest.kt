package com.renvalio.checkout

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.checkout.customerdetails.view.activities.CustomerDetailsActivity
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel.Companion.EXTRA_CHECKOUT_ID
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel.Companion.EXTRA_MERCHANT_ID
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel.Companion.EXTRA_TOTAL_COST
import com.renvalio.payments.composeTexts
import com.renvalio.payments.paymentproviders.view.activities.PaymentProvidersActivity
import com.renvalio.payments.paymentswebview.activity.InitiateOnlinePaymentWebViewActivity
import com.renvalio.payments.settleUntil
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import selection.DisplayPaymentSelection
import standin.CheckoutRoutes
import standin.StandInServer

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class CustomerDetailsActivityTest {
    @get:Rule(order = 0) val hilt = HiltAndroidRule(this)
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val server = StandInServer().also { System.setProperty("standin.server.url", it.start()) }

    @After fun stop() = server.close()

    @Test
    fun placingTheOrderSendsTheDetailsAndOpensThePaymentPage() {
        val scenario = ActivityScenario.launch<CustomerDetailsActivity>(
            Intent(ApplicationProvider.getApplicationContext(), CustomerDetailsActivity::class.java)
                .putExtra(EXTRA_CHECKOUT_ID, "c-1").putExtra(EXTRA_MERCHANT_ID, "m-1").putExtra(EXTRA_TOTAL_COST, "12.5")
        )
        fun texts(): List<String> { var t = emptyList<String>(); scenario.onActivity { t = composeTexts(it) }; return t }
        fun settle(done: () -> Boolean) = settleUntil { compose.waitForIdle(); done() }
        fun started(): Boolean { var s = false; scenario.onActivity { s = shadowOf(it).peekNextStartedActivityForResult() != null }; return s }
        settle { "Place order" in texts() }
        assertTrue(texts().containsAll(listOf("Your details", "First name", "Choose a payment method")))

        // Nothing filled in or chosen: the payment is asked for, and nothing is sent.
        compose.onNodeWithText("Place order").performScrollTo().performClick()
        settle { "A payment method is needed to order" in texts() }
        assertTrue("A payment method is needed to order" in texts() && CheckoutRoutes.customers["c-1"] == null)

        compose.onNodeWithText("First name").performScrollTo().performTextInput("Ann")
        compose.onNodeWithText("Last name").performScrollTo().performTextInput("Smit")
        compose.onNodeWithText("Phone number").performScrollTo().performTextInput("+31 6 1234 5678")
        compose.onNodeWithText("Choose a payment method").performScrollTo().performClick()
        settle { started() }
        scenario.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            assertEquals(PaymentProvidersActivity::class.java.name, picker.intent.component!!.className)
            val chosen = DisplayPaymentSelection(paymentType = "card", paymentProviderId = "card", title = "New card")
            it.activityResultRegistry.dispatchResult(picker.requestCode, Activity.RESULT_OK,
                Intent().putExtra("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS", chosen as Parcelable))
        }
        settle { "New card" in texts() }
        compose.onNodeWithText("Place order").performScrollTo().performClick()
        settle { CheckoutRoutes.orders["c-1"] != null }

        assertEquals("card", CheckoutRoutes.orders["c-1"])
        assertEquals(listOf("Ann", "Smit", "+31 6 1234 5678"), CheckoutRoutes.customers["c-1"]!!.let { listOf(it["firstName"], it["lastName"], it["phoneNumber"]) })
        settle { started() }
        scenario.onActivity {
            val payment = shadowOf(it).nextStartedActivityForResult.intent
            assertEquals(InitiateOnlinePaymentWebViewActivity::class.java.name, payment.component!!.className)
            assertTrue(payment.getStringExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_PSP_URL")!!.startsWith("https://psp.example/pay-"))
        }
    }
}
