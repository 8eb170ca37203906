/*
 * Exercises the checkout use cases against a StandInServer that holds the basket and an in-memory
 * App object that answers every other repository. Each test starts the server and resets
 * MenuSearchRoutes in start(), then builds use cases with the real BasketRepositoryImpl and
 * BasketCalculator. It flips App's mutable fields to reach each branch: no restaurant, a failing
 * menu, no payment method, and cash versus online payment. Expectations follow the menu below,
 * where p1 costs 8.50 and p2 costs 3.00, so basket b1 (one p1, two p2) comes to 14.50.
 */
package com.telvinor.android.basket

import com.renvalio.menu.basket.BasketServiceModule
import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.placeorder.usecase.SetCurrentOrder
import com.telvinor.android.data.basket.repository.BasketRepositoryImpl
import com.telvinor.android.domain.allowance.model.Allowance
import com.telvinor.android.domain.allowance.repository.AllowanceRepository
import com.telvinor.android.domain.allowance.repository.SelectedAllowance
import com.telvinor.android.domain.basket.BasketCalculator
import com.telvinor.android.domain.basket.model.BasketDetails
import com.telvinor.android.domain.basket.usecase.GetBasket
import com.telvinor.android.domain.basket.usecase.GetBasketDetails
import com.telvinor.android.domain.basket.usecase.SetBasket
import com.telvinor.android.domain.basket.usecase.ValidateBasket
import com.telvinor.android.domain.cash.model.CashPaymentOption
import com.telvinor.android.domain.cash.repository.CashCompositionRepository
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.menu.model.Addition
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.domain.menu.model.ProductGroup
import com.telvinor.android.domain.menu.model.ProductSize
import com.telvinor.android.domain.menu.params.MenuParameters
import com.telvinor.android.domain.menu.repository.MenuRepository
import com.telvinor.android.domain.menu.repository.RestaurantMenu
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.domain.payment.model.OfflinePaymentMethod
import com.telvinor.android.domain.payment.model.OnlinePaymentMethod
import com.telvinor.android.domain.payment.model.PaymentMethodStatus
import com.telvinor.android.domain.payment.model.SubPaymentMethod
import com.telvinor.android.domain.payment.repository.PaymentMethodRepository
import com.telvinor.android.domain.payment.repository.parameters.PaymentMethodsParameters
import com.telvinor.android.domain.paymentmethod.usecase.ValidateCashComposition
import com.telvinor.android.domain.placeorder.DeliveryAddress
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.domain.restaurant.model.DeliveryType
import com.telvinor.android.domain.restaurant.repository.Restaurant
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.selectedlocation.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.domain.user.model.User
import com.telvinor.android.domain.user.repository.UserRepository
import com.telvinor.android.domain.useraddress.UserAddress
import com.telvinor.android.domain.userinfo.UserInfoParameters
import com.telvinor.android.domain.userinfo.UserInfoRepository
import com.telvinor.android.domain.voucher.repository.VoucherRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressDataModel
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.recurringpayment.repository.RecurringPaymentRepository
import com.telvinor.android.repository.currentorder.CurrentOrdersRepository
import com.telvinor.android.repository.deliveryarea.DeliveryDetailsParameters
import com.telvinor.android.repository.placeorder.PlaceOrderParameters
import com.telvinor.android.repository.placeorder.PlaceOrderResult
import com.telvinor.android.throwable.NoPaymentMethodSelectedException
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.MenuSearchRoutes
import standin.StandInServer

/**
 * The checkout use cases over the menu server's basket (stand-in server, basket b1: one p1 and two
 * p2) and in-memory app state.
 */
class CheckoutUseCasesTest {
    /**
     * Shared by all tests; start() starts it before each test and stop() closes it after.
     */
    private val server = StandInServer()
    /**
     * These prices are the ones the use cases apply to basket b1; the olives addition on p1 does
     * not appear in the expected totals.
     */
    private val menu = Menu(listOf(
        ProductGroup("pizza", "Pizza", listOf(ProductSize("p1", "Margherita", BigDecimal("8.50"), listOf(Addition("olives", "Olives", BigDecimal("1.00")))))),
        ProductGroup("sides", "Sides", listOf(ProductSize("p2", "Garlic bread", BigDecimal("3.00")))),
    ))
    /**
     * Online method with id 3 and two sub-payment ids; the fake reports INGBNL2A as the selected
     * one.
     */
    private val ideal = OnlinePaymentMethod("3", "iDEAL", "ideal", null, PaymentMethodStatus(true),
        subPaymentMethods = listOf(SubPaymentMethod("ABNANL2A", "ABN AMRO"), SubPaymentMethod("INGBNL2A", "ING")))
    /**
     * Offline method with id 0 and amount selection enabled; selecting id 0 is what makes the cash
     * check in the last test apply.
     */
    private val cash = OfflinePaymentMethod("0", "Cash", "cash", null, PaymentMethodStatus(true), isAmountSelectionEnabled = true)

    /**
     * A single object implements sixteen repository interfaces, so every use case constructor can
     * take app in each repository slot; it is inner so it can return the test's menu and payment
     * methods.
     */
    private inner class App : RestaurantRepository, CountryRepository, LanguageRepository, SelectedLocationRepository, OrderModeAndOrderFlowRepository,
        MenuRepository, ServerTimeRepository, PaymentMethodRepository, CashCompositionRepository, AllowanceRepository, UserRepository,
        UserInfoRepository, VoucherRepository, RecurringPaymentRepository, CurrentOrdersRepository, DeliveryAddressRepository {
        // Null makes the use cases answer CommonError.NoRestaurantSelected, which the first and
        // last tests check.
        var restaurantId: String? = "r1"
        // False makes the menu load fail with an error whose throwable says 503.
        var menuLoads = true
        // Id of the selected payment method: 3 for online, 0 for cash, null for none.
        var selectedMethod: String? = "3"
        // Cash choice per restaurant id, read and written by ValidateCashComposition.
        val cashOptions = mutableMapOf<String, CashPaymentOption>()
        // Orders saved through saveOrder, in call order.
        val orders = mutableListOf<Order>()
        val nl = Country(isoCode = "NL")

        override suspend fun getRestaurant(restaurantId: String, orderMode: String?) = Restaurant(restaurantId, DeliveryType.RESTAURANT)
        override suspend fun getSelectedRestaurantId() = restaurantId
        // A fixed delivery fee, added on top of the basket subtotal.
        override suspend fun getDeliveryDetails(parameters: DeliveryDetailsParameters) = success(DeliveryDetails(deliveryFee = "2.50"))
        override val country get() = nl
        override suspend fun getCountry() = nl
        override suspend fun getCurrentLanguage() = Language.NL
        override fun getSelectedLocation() = SelectedLocation("area-1")
        override fun setSelectedLocation(selectedLocation: SelectedLocation) = Unit
        override suspend fun getOrderMode() = "delivery"
        override suspend fun get(parameters: MenuParameters, isCachingEnabled: Boolean) =
            if (menuLoads) success(RestaurantMenu(menu, null)) else error(CommonError.Other(IllegalStateException("503")))
        override suspend fun getServerTime(country: Country) = Date(0)
        override suspend fun getPaymentMethods(parameters: PaymentMethodsParameters) = setOf(cash, ideal)
        override suspend fun loadPaymentMethods(parameters: PaymentMethodsParameters, customerId: String?) = Unit
        override suspend fun getSelectedPaymentMethodId() = selectedMethod
        override suspend fun setSelectedPaymentMethodId(paymentMethodId: String) { selectedMethod = paymentMethodId }
        override suspend fun getSelectedSubPaymentId() = "INGBNL2A"
        override suspend fun getSelectedSubPayment(paymentMethodId: String) = null
        override suspend fun setSelectedSubPaymentId(subPaymentMethodId: String) = Unit
        override suspend fun setSelectedSubPayment(paymentMethodId: String, subPaymentName: String) = Unit
        override var lastSelectedBankId: String? = null
        override suspend fun getPaypalClientMetaDataId(paymentId: String?, recurringPaymentStatus: PlaceOrderParameters.RecurringPaymentStatus?) = null
        override var psuId: String? = null
        override suspend fun getPsuId() = null
        override suspend fun getSelectedCashOption(restaurantId: String) = cashOptions[restaurantId]
        override suspend fun setSelectedCashOption(restaurantId: String, option: CashPaymentOption) { cashOptions[restaurantId] = option }
        // The selected allowance id al-1 matches the allowance getAllowance returns, whose amount
        // of 10 the first test finds in the payment composition.
        override suspend fun getSelectedAllowance(restaurantId: String) = SelectedAllowance("al-1", true)
        override fun isLoggedIn() = true
        override fun getUserFullName() = "Ann"
        override fun getUser() = User("ann@example.nl", token = "jwt")
        override suspend fun getAllowance(parameters: UserInfoParameters, cachePolicy: CachePolicy) =
            success(Allowance(BigDecimal.TEN, true, id = "al-1"))
        override suspend fun getAddresses(parameters: UserInfoParameters, cachePolicy: CachePolicy) = success(emptyList<UserAddress>())
        override suspend fun getVoucher(restaurantId: String) = null
        // The same id as the selected method 3; the second test expects the saved order to have a
        // recurring payment.
        override suspend fun getSavedRecurringPaymentId() = "3"
        override suspend fun saveOrder(order: Order) { orders += order }
        // Only area-1, the selected location above, has an address; any other area gives null.
        override suspend fun getAddress(deliveryAreaId: String, countryIso: String) =
            DeliveryAddressDataModel("Damrak", "1", "1012 LG", "Amsterdam").takeIf { deliveryAreaId == "area-1" }
    }

    private val app = App()
    private val basketRepository by lazy { BasketRepositoryImpl(BasketServiceModule.provideBasketService()) }
    /**
     * The arguments follow GetBasketDetails' constructor order: app fills every repository slot,
     * and only the basket repository and the calculator are real.
     */
    private val getBasketDetails by lazy {
        GetBasketDetails(app, basketRepository, app, app, app, app, app, app, app, app, app, app, app, app, BasketCalculator())
    }

    @Before
    fun start() {
        // Points the basket service at the server that has just started.
        System.setProperty("standin.server.url", server.start())
        // MenuSearchRoutes keeps baskets and the current basket id across tests, and the validate
        // test changes both, so reset() here keeps one test's changes from reaching the next.
        MenuSearchRoutes.reset()
    }

    @After
    fun stop() = server.close()

    @Test
    fun basketDetailsPriceTheServersBasketWithDeliveryFeeAndTheChosenBank() = runBlocking {
        // The cast to Success fails the test with a ClassCastException if an error comes back.
        val details = (getBasketDetails.execute() as TResult.Success<BasketDetails>).value
        // One p1 at 8.50 plus two p2 at 3.00 gives 14.50; adding the 2.50 delivery fee gives 17.00
        // on the next line.
        assertEquals(BigDecimal("14.50"), details.subtotal)
        assertEquals(BigDecimal("17.00"), details.subtotalIncludingFees)
        // The sub-payment id comes from getSelectedSubPaymentId and is one of method 3's two
        // sub-payments.
        assertEquals("INGBNL2A", details.paymentComposition.selectedPaymentMethod?.selectedSubPaymentMethod?.id)
        assertEquals(BigDecimal.TEN, details.paymentComposition.selectedAllowance?.amount)
        // The same use case with no restaurant returns an error value instead of throwing.
        app.restaurantId = null
        assertEquals(error(CommonError.NoRestaurantSelected), getBasketDetails.execute())
    }

    @Test
    fun setCurrentOrderSavesThePlacedOrderWithTheBasketsPaymentMethod() = runBlocking {
        // Reuses getBasketDetails, so each order here is built from the server basket and the
        // fake's state.
        val setCurrentOrder = SetCurrentOrder(getBasketDetails, app, app, app, app, app, app, DeliveryAddressMapper())
        val placed = PlaceOrderResult("oid-1", "N-42", null, "https://track/1", null, "client-1", null)
        assertEquals(success(Unit), setCurrentOrder.execute(SetCurrentOrder.Parameters(placed)))
        val order = app.orders.single()
        // The identifier comes from the placed result, restaurant r1 from the fake, and payment
        // method 3 from the selection.
        assertEquals(listOf("oid-1", "r1", "3"), listOf(order.orderIdentifier, order.restaurantId, order.paymentMethodId))
        assertTrue(order.hasRecurringPayment)
        // The address model's street and number are joined into one line, Damrak 1.
        assertEquals(DeliveryAddress("Damrak 1", "1012 LG", "Amsterdam"), order.deliveryAddress)
        // The basket's own error comes through; no payment method is an error too; neither saves.
        app.menuLoads = false
        // The fake's own failure says 503, but the test expects the message Error loading menu.
        val menuError = setCurrentOrder.execute(SetCurrentOrder.Parameters(placed)) as TResult.Error
        assertEquals("Error loading menu", (menuError.error as CommonError.Other).throwable.message)
        app.menuLoads = true
        app.selectedMethod = null
        // With selectedMethod null, the error wraps a NoPaymentMethodSelectedException.
        val noMethod = setCurrentOrder.execute(SetCurrentOrder.Parameters(placed)) as TResult.Error
        assertTrue((noMethod.error as CommonError.Other).throwable is NoPaymentMethodSelectedException)
        assertEquals(1, app.orders.size)
    }

    @Test
    fun validateBasketDropsProductsTheMenuNoLongerHasAndStoresTheBasketOnTheServer() = runBlocking {
        // SetBasket and GetBasket both reach the server through basketRepository, so the result is
        // read back from MenuSearchRoutes.
        val validateBasket = ValidateBasket(SetBasket(app, basketRepository), GetBasket(app, basketRepository))
        // Keeps only the pizza group, so p2 is no longer on the menu.
        val withoutSides = Menu(menu.productGroups.take(1))
        assertEquals(success(Unit), validateBasket.execute(ValidateBasket.Parameters(withoutSides)))
        // b1 had one p1 and two p2; after validation only p1 with quantity 1 remains.
        assertEquals(listOf("p1" to 1), MenuSearchRoutes.baskets.getValue("b1").dishes.map { it.productId to it.quantity })
        // Without a basket to read, nothing is checked and the call still succeeds.
        MenuSearchRoutes.currentBasketId = null
        // An empty menu would drop every product, so finding b1 unchanged shows that no check ran.
        assertEquals(success(Unit), validateBasket.execute(ValidateBasket.Parameters(Menu(emptyList()))))
        assertEquals(1, MenuSearchRoutes.baskets.getValue("b1").dishes.size)
    }

    @Test
    fun validateCashCompositionResetsNotesBelowTheOrderTotalOnlyForCash() = runBlocking {
        // The same pattern as above: app in every repository slot, plus the real basket repository
        // and calculator.
        val validate = ValidateCashComposition(app, app, app, app, app, app, basketRepository, app, app, app, BasketCalculator())
        // 17.00 equals the order total with fees, so it is not below it and is kept.
        app.cashOptions["r1"] = CashPaymentOption.Composition(BigDecimal("17.00"))
        app.selectedMethod = "0"
        assertEquals(success(Unit), validate.execute())
        assertEquals(CashPaymentOption.Composition(BigDecimal("17.00")), app.cashOptions["r1"])
        // 15 is below 17.00, but with method 3 selected the composition is left as it is.
        app.cashOptions["r1"] = CashPaymentOption.Composition(BigDecimal("15"))
        app.selectedMethod = "3"
        validate.execute()
        assertEquals(CashPaymentOption.Composition(BigDecimal("15")), app.cashOptions["r1"])
        // With cash selected again, the composition of 15 is replaced by ExactAmount.
        app.selectedMethod = "0"
        validate.execute()
        assertEquals(CashPaymentOption.ExactAmount, app.cashOptions["r1"])
        // No restaurant gives NoRestaurantSelected, as in GetBasketDetails.
        app.restaurantId = null
        assertEquals(error(CommonError.NoRestaurantSelected), validate.execute())
    }
}
