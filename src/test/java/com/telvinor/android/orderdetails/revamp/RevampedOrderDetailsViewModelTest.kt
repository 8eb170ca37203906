/*
 * Each test seeds an order in TippingRoutes.orders and builds a RevampedOrderDetailsViewModel
 * through its generated factory. The view model reads orders through a real
 * OrderDetailsRepositoryImpl, which combines a Retrofit remote source on the StandInServer URL
 * with an in-memory local source. The test calls init with an order id and a referral screen, then
 * polls uiState until it leaves Loading. Use cases outside the order-details path get unused()
 * proxies, so any call into them fails with UnsupportedOperationException. After each test the
 * server is closed and the seeded orders are cleared.
 */
package com.telvinor.android.orderdetails.revamp

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime
import com.telvinor.android.core.dinein.GetDineInMaxDistance
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails
import com.telvinor.android.core.payment.GetPaymentComposition
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData
import com.telvinor.android.domain.basket.usecase.GetBasket
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.loyalty.usecase.GetLoyaltyBannerContent
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.domain.personaldetails.usecase.GetPersonalDetails
import com.telvinor.android.domain.selectedlocation.usecase.GetSelectedLocation
import com.telvinor.android.domain.useraddress.GetUserAddresses
import com.telvinor.android.optimizely.usecase.CreateAccountDialogAbTest
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel.CostsUiModel
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel.ProductUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl
import com.telvinor.android.repositories.orderdetails.OrderDetailsService
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSourceImpl
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSourceImpl
import com.telvinor.android.repositories.userlocation.UserLocationProvider
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.ClearCurrentOrder
import com.telvinor.android.usecase.ClearReorderData
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder
import com.telvinor.android.usecase.GetCurrentOrder
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.usecase.GetReorderData
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.usecase.SetReorderData
import com.telvinor.support.SupportFakes
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer
import standin.TippingRoutes

@RunWith(AndroidJUnit4::class)
class RevampedOrderDetailsViewModelTest {
    /**
     * The server is created with the test instance but only started inside viewModel(), once per
     * test.
     */
    private val server = StandInServer()

    @After
    fun stop() {
        // This closes the server that viewModel() started.
        server.close()
        // TippingRoutes.orders is reached statically rather than through this instance, so it is
        // cleared to keep order "o-1" from being found by another test.
        TippingRoutes.orders.clear()
    }

    /** A repository the order details do not use. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

    /** Built through the committed Dagger factory, the order details from the stand-in order-details service. */
    private fun viewModel(): RevampedOrderDetailsViewModel {
        // start() returns the base URL that Retrofit is built on, so this is where the server
        // begins listening.
        val retrofit = Retrofit.Builder().baseUrl(server.start()).addConverterFactory(GsonConverterFactory.create()).build()
        val config = object : ConfigRepository {
            override fun getCountry() = Country("NL", "nl", "Thuisbezorgd")
            override fun getLanguage() = Language.EN
            override fun languageIsCountryDefault() = false
        }
        // The same config object is passed to GetOrderDetails on the next line.
        val orders = OrderDetailsRepositoryImpl(OrderDetailsRemoteDataSourceImpl(retrofit.create(OrderDetailsService::class.java)), OrderDetailsLocalDataSourceImpl())
        // The factory takes providers by position. GetMenuAndRestaurant, GetBasket,
        // GetSelectedLocation, GetUserAddresses, IsLoggedIn and GetPersonalDetails are built on
        // unused() proxies, so a test throws if loading the order details reaches any of them.
        return RevampedOrderDetailsViewModel_Factory.create(
            { config }, { GetCurrentOrder() }, { GetOrderDetails(orders, config) }, { ClearCurrentOrder() }, { GetReorderData() },
            { SetReorderData() }, { ClearReorderData() }, { UserLocationProvider() }, { GetDineInMaxDistance() },
            { GetMenuAndRestaurant(unused(), unused(), unused()) }, { GetBasket(unused(), unused()) }, { GetSelectedLocation(unused()) }, { GetPaymentComposition() },
            { ClearCompletedOrderData() }, { GetAgeRestrictionsForOrder() }, { GetAgeRestrictionsForBasket() }, { IsAgeVerificationEnabled() },
            { GetUserAddresses(unused(), unused(), unused()) }, { IsLoggedIn(unused()) }, { GetLoyaltyBannerContent() }, { ConsentRequiredUiMapper() },
            { AnalyticsPaymentMethodMapper() }, { AnalyticsDeliveryTypeMapper() }, { OrderDetailsUiMapper() }, { GetPersonalDetails(unused(), unused()) },
            { CreateAccountDialogAbTest() }, { GetSelectedOrderTime() }, { CoroutineContextProvider() },
            { AnalyticsTitleManager() }, { AnalyticsScreenNameManager() }, { SupportFakes() },
        ).get()
    }

    /**
     * This polls up to 250 times, 20 ms apart, and returns the first non-Loading uiState, or the
     * last value seen if none arrives.
     */
    private fun RevampedOrderDetailsViewModel.shown(): UiState<*>? {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat is inline, so this return leaves shown() itself, not only the current
            // iteration.
            uiState.value?.takeIf { it !is UiState.Loading }?.let { return it }
            Thread.sleep(20)
        }
        return uiState.value
    }

    @Test
    fun `the order's products, costs and total are listed`() {
        // The items total 9.50 + 2.50 = 12.00. Adding delivery 2.00 and taking off discount 1.00
        // gives the 13.00 shown as the total in CostsUiModel.
        TippingRoutes.orders["o-1"] = TippingRoutes.Order(
            "o-1", "r1", listOf("Margherita" to BigDecimal("9.50"), "Cola" to BigDecimal("2.50")),
            deliveryCost = BigDecimal("2.00"), discount = BigDecimal("1.00"),
        )
        val vm = viewModel()
        vm.init("o-1", OrderDetailsReferralScreen.ORDER_HISTORY)

        // The whole list is compared at once: the products in seeded order, then one costs row
        // holding delivery, discount and total.
        assertEquals(
            UiState.Success(listOf(ProductUiModel("Margherita", "€\u00a09,50"), ProductUiModel("Cola", "€\u00a02,50"), CostsUiModel("€\u00a02,00", "€\u00a01,00", "€\u00a013,00"))),
            vm.shown(),
        )
    }

    @Test
    fun `an order the server does not know shows the error`() {
        val vm = viewModel()
        // No order "missing" is seeded in TippingRoutes, and CHECKOUT is used as the referral
        // screen instead of ORDER_HISTORY.
        vm.init("missing", OrderDetailsReferralScreen.CHECKOUT)
        assertTrue(vm.shown() is UiState.Error)
    }
}
