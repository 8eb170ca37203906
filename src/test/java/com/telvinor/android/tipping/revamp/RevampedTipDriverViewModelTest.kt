/*
 * Runs RevampedTipDriverViewModel end to end against an HTTP server that answers from the
 * TippingRoutes maps. The order-details repository, tipping use cases and mappers are wired over
 * Retrofit services through the generated factory. Each test seeds an order and builds a view
 * model. It then polls uiState on the main looper until the tip card or status reaches the
 * expected shape, acting through the card's callbacks as a user would. Tracking calls are recorded
 * as strings in tracked, and the routes' orders and tips maps are emptied after every test because
 * that state is shared beyond the test instance.
 */
package com.telvinor.android.tipping.revamp

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails
import com.telvinor.android.core.orderdetail.usecase.GetTippingOrderTotal
import com.telvinor.android.core.partnertype.GetPartnerType
import com.telvinor.android.core.partnertype.PartnerType
import com.telvinor.android.core.payment.GetSelectedSubPaymentMethod
import com.telvinor.android.core.tipping.mapper.TippingPaymentMethodUiMapper
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy
import com.telvinor.android.core.tipping.usecase.GetTippingOptions
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.domain.payment.model.OnlinePaymentMethod
import com.telvinor.android.domain.payment.model.PaymentMethodStatus
import com.telvinor.android.domain.payment.repository.PaymentMethodRepository
import com.telvinor.android.domain.payment.repository.parameters.PaymentMethodsParameters
import com.telvinor.android.domain.user.repository.UserRepository
import com.telvinor.android.orderdetails.mapper.TippingUiModelMapper
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel.TippingUiModel
import com.telvinor.android.orderdetails.uimodel.TippingState
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl
import com.telvinor.android.repositories.orderdetails.OrderDetailsService
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSourceImpl
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSourceImpl
import com.telvinor.android.repositories.tipping.TippingService
import com.telvinor.android.repository.placeorder.PlaceOrderParameters
import com.telvinor.android.tipping.AnalyticsTippingStatusConverter
import com.telvinor.android.usecase.GetPaymentMethods
import com.telvinor.android.usecase.PlaceTipPayment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer
import standin.TippingRoutes
import java.math.BigDecimal

@RunWith(AndroidJUnit4::class)
class RevampedTipDriverViewModelTest {
    private val server = StandInServer()
    /**
     * This is lazy, so server.start() runs on the first viewModel call. Its base URL is then
     * shared by every service built in that test, including a second view model for the same
     * order.
     */
    private val retrofit by lazy { Retrofit.Builder().baseUrl(server.start()).addConverterFactory(GsonConverterFactory.create()).build() }
    /**
     * Each tip-related tracking call appends one line, and the first test compares the whole list.
     */
    private val tracked = mutableListOf<String>()

    @After
    fun stop() {
        server.close()
        // TippingRoutes keeps orders and tips statically, so clearing them stops one test's order
        // or paid tip from showing up in the next.
        TippingRoutes.orders.clear()
        TippingRoutes.tips.clear()
    }

    /**
     * Country NL and language NL feed the use cases and mappers that produce the formatted amounts
     * asserted below.
     */
    private val config = object : ConfigRepository {
        override fun getCountry() = Country("NL", "nl", "Thuisbezorgd")
        override fun getLanguage() = Language.NL
        override fun languageIsCountryDefault() = true
    }

    /** The country's payment methods: card, iDEAL and PayPal (not Google Pay). */
    private val payments = object : PaymentMethodRepository {
        override suspend fun getPaymentMethods(parameters: PaymentMethodsParameters) =
            listOf("1", "3", "18").map { OnlinePaymentMethod(it, it, it, null, PaymentMethodStatus(isAvailable = true)) }.toSet()
        override suspend fun loadPaymentMethods(parameters: PaymentMethodsParameters, customerId: String?) = Unit
        override suspend fun getSelectedPaymentMethodId(): String? = null
        override suspend fun setSelectedPaymentMethodId(paymentMethodId: String) = Unit
        override suspend fun getSelectedSubPaymentId(): String? = null
        // Only payment method "3" has a remembered sub-payment, which the second test expects to
        // find preselected among the banks.
        override suspend fun getSelectedSubPayment(paymentMethodId: String) = "ing".takeIf { paymentMethodId == "3" }
        override suspend fun setSelectedSubPaymentId(subPaymentMethodId: String) = Unit
        override suspend fun setSelectedSubPayment(paymentMethodId: String, subPaymentName: String) = Unit
        override var lastSelectedBankId: String? = null
        override suspend fun getPaypalClientMetaDataId(paymentId: String?, recurringPaymentStatus: PlaceOrderParameters.RecurringPaymentStatus?): String? = null
        override var psuId: String? = null
        override suspend fun getPsuId(): String? = null
    }

    private val tracking = object : TrackingManager {
        override fun trackHasClickedCustomerSupportLink(
            title: String, orderReference: String?, referralScreen: AnalyticsClickedSupportLink.ReferralScreen,
            supportType: AnalyticsClickedSupportLink.SupportType, error: String?, partnerType: PartnerType?,
        ) = Unit
        override fun trackTippingButtonClick(
            eventName: String, screenName: AnalyticsScreenName, tipPercentage: Int, tipAmount: BigDecimal, currencyCode: String,
            paymentMethod: String, pageType: String, partnerType: PartnerType?,
        ) { tracked += "$eventName $tipPercentage% $tipAmount $currencyCode $paymentMethod" }
        override fun trackHasAddedTip(
            title: String, percentage: Int, orderNumber: String, tipAmount: BigDecimal, currencyCode: String,
            paymentMethod: String, tippingStatus: String, partnerType: PartnerType?,
        ) { tracked += "$title $orderNumber $tipAmount $tippingStatus" }
        override fun trackHasClickedTippingInfo(title: String, orderNumber: String, partnerType: PartnerType?) = Unit
        override fun trackProductKeywordSearch(title: String, query: String) = Unit
        override fun trackProductDetail(title: String, productId: String, sizeLayoutUsed: Boolean, quantityLayoutUsed: Boolean, quickAdd: Boolean) = Unit
    }

    /** Built through the committed Dagger factory, the use cases over the tipping and order-details services. */
    private fun viewModel(orderId: String): RevampedTipDriverViewModel {
        val tipping = retrofit.create(TippingService::class.java)
        val orderDetails = OrderDetailsRepositoryImpl(
            OrderDetailsRemoteDataSourceImpl(retrofit.create(OrderDetailsService::class.java)), OrderDetailsLocalDataSourceImpl()
        )
        // Logged in with no full name; getUser throws UnsupportedOperationException if it is ever
        // reached.
        val users = object : UserRepository {
            override fun getUser() = throw UnsupportedOperationException()
            override fun isLoggedIn() = true
            override fun getUserFullName(): String? = null
        }
        // The factory takes providers positionally, so each lambda's place must match the
        // generated factory's parameter order, and each lambda returns a new instance over the
        // shared services.
        return RevampedTipDriverViewModel_Factory.create(
            { config }, { GetTippingOptions(tipping) }, { GetTippingPaymentMethods(tipping) }, { GetTippingPaymentStatus(tipping) },
            { GetSelectedSubPaymentMethod(payments) }, { GetTipDistributionPolicy(tipping) }, { GetOrderDetails(orderDetails, config) },
            { GetPaymentMethods(config, payments) }, { GetTippingOrderTotal() }, { PlaceTipPayment(tipping) },
            { TippingUiModelMapper(ApplicationProvider.getApplicationContext()) }, { TippingPaymentMethodUiMapper() },
            { AnalyticsPaymentMethodMapper() }, { AnalyticsTippingStatusConverter() }, { GetPartnerType(users) },
            { CoroutineContextProvider() }, { AnalyticsTitleManager() }, { AnalyticsScreenNameManager() }, { tracking },
        ).get().apply {
            // setArguments runs before init, so init already has the order id, referral screen and
            // the return URL that the first test later finds stored on the paid tip.
            setArguments(orderId, OrderDetailsReferralScreen.ORDER_HISTORY, "app://tipping")
            init()
        }
    }

    /**
     * Polls up to 250 times, draining the main looper and sleeping 20 ms each round, so about 5
     * seconds (250 × 20 ms) pass before the failure reports the last state seen.
     */
    private fun RevampedTipDriverViewModel.await(done: (TippingUiModel) -> Boolean): TippingUiModel {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // done is tried only on a non-null state, and a null or rejected state keeps the loop
            // going.
            uiState.value?.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("tip card stayed at ${uiState.value}")
    }

    /**
     * Waits up to 100 rounds of 20 ms for startBrowser to get a value. If none arrives it returns
     * without error, and the caller's later assertions fail instead.
     */
    private fun RevampedTipDriverViewModel.awaitBrowser() =
        repeat(100) { if (startBrowser.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

    /**
     * Selects a tip option on the current card, waits for the confirm button that selection
     * brings, and presses it.
     */
    private fun RevampedTipDriverViewModel.chooseAndConfirm(option: Int) {
        card().onTippingOptionSelected(option)
        (await { (it as TippingUiModel.Card).button != null } as TippingUiModel.Card).button!!.onClick()
    }

    /**
     * Waits for the first Card state and returns it typed as a card.
     */
    private fun RevampedTipDriverViewModel.card() = await { it is TippingUiModel.Card } as TippingUiModel.Card

    /**
     * Formatted amounts may contain non-breaking spaces, and turning them into plain spaces lets
     * the assertions use ordinary strings.
     */
    private val String.plain get() = replace('\u00a0', ' ')

    /**
     * The restaurant id r-7 links the order to the distribution policy text registered just below.
     */
    private fun order(id: String) {
        TippingRoutes.orders[id] = TippingRoutes.Order(
            id, "r-7", listOf("Pizza" to BigDecimal("18.50"), "Cola" to BigDecimal("3.00")),
            deliveryCost = BigDecimal("1.00"), discount = BigDecimal("2.50")
        )
        TippingRoutes.policies["r-7"] = "Your courier gets 90% of the tip"
    }

    @Test
    fun `the card offers tips from the order total and a chosen tip is paid on the tipping server`() {
        order("o-1")
        val viewModel = viewModel("o-1")
        // On a 20.00 order the three options come out as 1.00, 2.00 and 3.00.
        val card = viewModel.card()
        // 18.50 + 3.00 + 1.00 delivery - 2.50 discount = 20.00
        assertEquals(listOf("€ 1,00", "€ 2,00", "€ 3,00"), card.tipOptionsList.map { it.text.plain })
        // With no saved payment method id, the first listed method is the one shown as selected.
        assertEquals(listOf("Credit card" to true, "iDEAL" to false, "PayPal" to false), card.paymentMethodsList.map { it.text to it.isSelected })
        // looked up by the order, whose restaurant shares tips out this way
        assertEquals("Your courier gets 90% of the tip", card.tipDistributionText)

        // Index 1 is the 2.00 option, which is 10% of the 20.00 total and is the percentage
        // tracked later.
        card.onTippingOptionSelected(1)
        val chosen = viewModel.await { (it as TippingUiModel.Card).button != null } as TippingUiModel.Card
        assertEquals("Tip € 2,00", chosen.button!!.text.plain)
        // No browser result is given in this flow, yet the status still settles below.
        chosen.button!!.onClick()

        // The wait skips PENDING, so the state read is the settled outcome of the payment.
        val status = viewModel.await { it is TippingUiModel.Status && it.tippingState != TippingState.PENDING } as TippingUiModel.Status
        assertEquals(TippingState.SUCCESS to "€ 2,00", status.tippingState to status.tipAmountText.plain)
        // single() also proves that exactly one tip was posted to the server.
        val tip = TippingRoutes.tips.values.single()
        // The method reaches the server as "creditcard", and returnUrl is the one passed to
        // setArguments.
        assertEquals(listOf("o-1", "creditcard", "app://tipping"), listOf(tip.orderId, tip.paymentMethod, tip.returnUrl))
        assertEquals(BigDecimal("2.00"), tip.amount)
        // One click event and then one added-tip event, where the trailing "1" is the
        // paymentMethod value passed to the tracker.
        assertEquals(listOf("hasClickedAddTip 10% 2.00 EUR 1", "hasAddedTip o-1 2.00 success"), tracked)

        // opened again, the order shows as tipped
        val reopened = viewModel("o-1").await { true } as TippingUiModel.Status
        // The new view model shares the server and its stored tip, so its first state is already a
        // Status with the paid amount.
        assertEquals(TippingState.SUCCESS to "€ 2,00", reopened.tippingState to reopened.tipAmountText.plain)
    }

    @Test
    fun `a tip paid on the bank's page takes the page's result, confirmed by the server, and one retry only`() {
        order("o-2")
        val viewModel = viewModel("o-2")
        viewModel.card()
        // Index 1 picks the second listed payment method, after which the card shows its
        // sub-payments.
        viewModel.onPaymentMethodSelected(1)
        val ideal = viewModel.await { (it as TippingUiModel.Card).subPaymentsList != null } as TippingUiModel.Card
        // the bank chosen before is preselected
        assertEquals(listOf("ABN AMRO" to false, "ING" to true, "Rabobank" to false), ideal.subPaymentsList!!.map { it.text to it.isSelected })
        // Index 0 is the lowest option, 1.00 on this 20.00 order.
        ideal.onTippingOptionSelected(0)
        (viewModel.await { (it as TippingUiModel.Card).button != null } as TippingUiModel.Card).button!!.onClick()

        // A payment made through the bank's page first shows PENDING.
        viewModel.await { (it as? TippingUiModel.Status)?.tippingState == TippingState.PENDING }
        // startBrowser only gets a value once the server has created the tip.
        viewModel.awaitBrowser()
        val tip = TippingRoutes.tips.values.single()
        // The server holds the tip as PENDING with the bank id of the preselected sub-payment.
        assertEquals(listOf("ideal", "INGBNL2A", "PENDING"), listOf(tip.paymentMethod, tip.bankId, tip.status))
        // The page opened in the browser is the server's pay page addressed by the tip's invoice
        // key.
        assertEquals(server.server.url("/tipping/pay/${tip.invoiceKey}").toString(), viewModel.startBrowser.value)

        // The page's outcome arrives as the resultCode query parameter on the return URL.
        viewModel.onBrowserResult(Uri.parse("app://tipping?resultCode=authorised"))
        // Polling the server after the page result moves the status to SUCCESS.
        viewModel.getTippingPaymentStatus()
        viewModel.await { (it as? TippingUiModel.Status)?.tippingState == TippingState.SUCCESS }
        // tip still refers to the record the server holds, so it shows the status the server now
        // has.
        assertEquals("SUCCESS", tip.status)

        // a refused page fails; after one retry a second failure offers no further retry
        viewModel.onBrowserResult(Uri.parse("app://tipping?resultCode=refused"))
        // A refused result leads to FAILED.
        val failed = viewModel.await { (it as? TippingUiModel.Status)?.tippingState == TippingState.FAILED } as TippingUiModel.Status
        // Retrying returns to the card. The next failure, expired, then ends in ERROR_NO_RETRY
        // because only one retry is offered.
        failed.onTryAgainButtonClicked()
        viewModel.await { it is TippingUiModel.Card }
        viewModel.onBrowserResult(Uri.parse("app://tipping?resultCode=expired"))
        viewModel.await { (it as? TippingUiModel.Status)?.tippingState == TippingState.ERROR_NO_RETRY }
    }

    @Test
    fun `a bank page left without a result cancels that tip once, and a later tip by card stays paid`() {
        order("o-3")
        val viewModel = viewModel("o-3")
        viewModel.card()
        // The second payment method again, so confirming goes through the bank's page.
        viewModel.onPaymentMethodSelected(1)
        viewModel.await { (it as TippingUiModel.Card).subPaymentsList != null }
        // Option 0 is confirmed, and the browser URL appears, but no page result is ever
        // delivered.
        viewModel.chooseAndConfirm(0)
        viewModel.awaitBrowser()
        // back from the bank's page without its result
        viewModel.getTippingPaymentStatus()
        (viewModel.await { (it as? TippingUiModel.Status)?.tippingState == TippingState.CANCELLED } as TippingUiModel.Status).onTryAgainButtonClicked()
        // Index 2 is 3.00 on this order, and this tip settles as SUCCESS without any browser
        // result.
        viewModel.chooseAndConfirm(2)
        viewModel.await { (it as? TippingUiModel.Status)?.tippingState == TippingState.SUCCESS }
        // the next resume polls nothing: the abandoned page no longer counts
        viewModel.getTippingPaymentStatus()
        // One drain runs whatever the resume started before the state is read directly.
        shadowOf(Looper.getMainLooper()).idle()
        // The status stays SUCCESS, so the cancelled page tip does not pull it back to CANCELLED.
        assertEquals(TippingState.SUCCESS, (viewModel.uiState.value as TippingUiModel.Status).tippingState)
    }
}
