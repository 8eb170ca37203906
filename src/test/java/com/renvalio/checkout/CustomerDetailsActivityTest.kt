/*
 * Robolectric and Hilt tests of CustomerDetailsActivity placing orders against a StandInServer,
 * whose CheckoutRoutes maps record the customer, location and payment type sent for each checkout
 * id. Each test launches the activity for a checkout id and fills the Compose form through `type`
 * and `click`. It also stands in for every screen the activity opens: `answer` takes the next
 * activity started for a result, checks its class and feeds a result back. `settle` polls until a
 * condition holds, so each step waits for the screen text or server state it depends on.
 */
package com.renvalio.checkout

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.*
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.checkout.customerdetails.view.activities.CustomerDetailsActivity
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel.Companion.EXTRA_CHECKOUT_ID
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel.Companion.EXTRA_SERVICE_TYPE
import com.renvalio.location.mapvalidation.MapValidationActivity
import com.renvalio.location.oneaddressautocomplete.OneAddressAutocompleteActivity
import com.renvalio.payments.composeTexts
import com.renvalio.payments.paymentproviders.view.activities.PaymentProvidersActivity
import com.renvalio.payments.paymentswebview.activity.InitiateOnlinePaymentWebViewActivity
import com.renvalio.payments.settleUntil
import com.telvinor.android.activity.sidebar.LoginActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import selection.DisplayPaymentSelection
import standin.AccountRoutes
import standin.CheckoutRoutes
import standin.StandInServer

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = testing.AppTestApplication_Application::class)
class CustomerDetailsActivityTest {
    @get:Rule(order = 0) val hilt = HiltAndroidRule(this)
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    /**
     * The server starts while the test instance is being constructed. Its url is published as a
     * system property before any activity launches.
     */
    private val server = StandInServer().also { System.setProperty("standin.server.url", it.start()) }

    @After fun stop() = server.close()

    private lateinit var scenario: ActivityScenario<CustomerDetailsActivity>

    /**
     * Launching waits until the Place order text is on screen, so the form is loaded before a test
     * touches it.
     */
    private fun launch(checkoutId: String, serviceType: String? = null) {
        scenario = ActivityScenario.launch(
            Intent(ApplicationProvider.getApplicationContext(), CustomerDetailsActivity::class.java)
                .putExtra(EXTRA_CHECKOUT_ID, checkoutId).putExtra(EXTRA_SERVICE_TYPE, serviceType)
        )
        settle { "Place order" in texts() }
    }

    /**
     * Collects the Compose texts inside onActivity and copies them out, because onActivity takes a
     * callback and does not return a value.
     */
    private fun texts(): List<String> { var t = listOf<String>(); scenario.onActivity { t = composeTexts(it) }; return t }
    /**
     * Each poll first lets Compose go idle, so the condition sees the latest composition.
     */
    private fun settle(done: () -> Boolean) = settleUntil { compose.waitForIdle(); done() }
    /**
     * Scrolling first reaches nodes that lie outside the visible part of the form.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()
    private fun type(field: String, text: String) = compose.onNodeWithText(field).performScrollTo().performTextInput(text)

    /** The next screen started is [screen]; it answers. */
    private fun answer(screen: Class<*>, resultCode: Int, data: Intent? = null): Intent {
        var next: Intent? = null
        // Polls until an activity has been started for a result. It then dispatches the given code
        // and data under that request code, as the real screen would on finishing. The started
        // intent is returned so callers can check its extras.
        settle { scenario.onActivity { shadowOf(it).nextStartedActivityForResult?.let { n ->
            next = n.intent; it.activityResultRegistry.dispatchResult(n.requestCode, resultCode, data) } }; next != null }
        assertEquals(screen.name, next!!.component!!.className)
        return next!!
    }

    private fun choosePayment(type: String = "card", title: String = "New card") {
        click("Choose a payment method")
        // The selection comes back as a DisplayPaymentSelection under the payment provider extra,
        // and its title is then expected on the form.
        answer(PaymentProvidersActivity::class.java, Activity.RESULT_OK, Intent().putExtra("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS",
            DisplayPaymentSelection(paymentType = type, paymentProviderId = type, title = title)))
        settle { title in texts() }
    }

    @Test
    fun placingTheOrderSendsTheDetailsAndOpensThePaymentPage() {
        testing.signIn()
        launch("c-1")
        // Nothing filled in or chosen: the payment is asked for, and nothing is sent.
        click("Place order")
        settle { "A payment method is needed to order" in texts() }
        assertTrue(CheckoutRoutes.customers["c-1"] == null)

        type("First name", "Ann"); type("Last name", "Smit"); type("Phone number", "+31 6 1234 5678")
        choosePayment()
        click("Place order")
        // The orders map holds the payment type each order was placed with, keyed by checkout id.
        settle { CheckoutRoutes.orders["c-1"] != null }
        assertEquals("card", CheckoutRoutes.orders["c-1"])
        assertEquals(listOf("Ann", "Smit", "+31 6 1234 5678"), CheckoutRoutes.customers["c-1"]!!.let { listOf(it["firstName"], it["lastName"], it["phoneNumber"]) })
        // The web view screen is answered with RESULT_CANCELED. Only the PSP url it was started
        // with is checked.
        assertTrue(answer(InitiateOnlinePaymentWebViewActivity::class.java, Activity.RESULT_CANCELED)
            .getStringExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_PSP_URL")!!.startsWith("https://psp.example/pay-"))
    }

    @Test
    fun signedOutDeliveryOrderSignsInAndChecksThePin() {
        // Placing an order while signed out opens LoginActivity. signIn runs before that screen is
        // answered, so the reload after RESULT_OK finds an account, and its phone number appears
        // in the form.
        launch("c-2", serviceType = "delivery")
        click("Place order")
        testing.signIn()
        answer(LoginActivity::class.java, Activity.RESULT_OK)
        settle { compose.onAllNodesWithText(AccountRoutes.phoneNumber).fetchSemanticsNodes().any() } // reloaded

        type("First name", "Ann"); type("Last name", "Smit")
        choosePayment()
        click("Place order")
        settle { "A delivery address is needed to order" in texts() }

        click("Choose a delivery address")
        // The address screen returns a line, a postcode and coordinates. The activity then opens
        // MapValidationActivity with the latitude passed on, and that screen's OK result confirms
        // the pin.
        answer(OneAddressAutocompleteActivity::class.java, Activity.RESULT_OK, Intent().putExtra("address", "1 High St")
            .putExtra("postcode", "AB1 2CD").putExtra("address_latitude", 51.5).putExtra("address_longitude", -0.1))
        assertEquals(51.5, answer(MapValidationActivity::class.java, Activity.RESULT_OK).getDoubleExtra("address_latitude", 0.0), 0.0)
        settle { "1 High St, AB1 2CD" in texts() }
        click("Place order")
        settle { CheckoutRoutes.orders["c-2"] != null }

        // The stored address is expected as a list of lines plus a postal code, in exactly this
        // JSON form.
        assertEquals("""{"lines":["1 High St"],"postalCode":"AB1 2CD"}""", CheckoutRoutes.locations["c-2"]!!["address"].toString())
    }

    @Test
    fun googlePayLeftUnpaidPlacesNoOrder() {
        testing.signIn()
        launch("c-3")
        type("First name", "Ann"); type("Last name", "Smit"); type("Phone number", "+31 6 1234 5678")
        choosePayment("googlepay", "Google Pay")
        click("Place order")
        settle { "The payment was not completed." in texts() }
        // Leaving Google Pay unpaid shows the message and sends neither the customer details nor
        // the order to the server.
        assertTrue(CheckoutRoutes.orders["c-3"] == null && CheckoutRoutes.customers["c-3"] == null)
        // the app is not debuggable: Google Pay's production environment
        scenario.onActivity { assertEquals(payments.PaymentsEnvironment.PRODUCTION, it.paymentsClient.environment) }
    }
}
