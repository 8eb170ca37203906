/*
 * Each test seeds the route tables on MenuRoutes and MenuCardRoutes, builds a MenuViewModel, calls
 * loadMenu and then polls its LiveData until the load has settled. The view model is wired through
 * MenuViewModel_Factory. Menu, restaurant and impressum data come from real repositories on a
 * Retrofit client pointed at the StandInServer URL. The basket service comes from
 * BasketServiceModule, and basket contents are checked against the basket MenuSearchRoutes holds.
 * Dependencies the menu flow does not need are proxies that throw on any call.
 */
package com.telvinor.android.menu

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.menu.basket.BasketServiceModule
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsListScrollDepthMapper
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.cart.GetOrderTotal
import com.telvinor.android.core.cart.IsMinimumOrderValueReached
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.data.basket.repository.BasketRepositoryImpl
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository
import com.telvinor.android.data.menu.repository.MenuRepositoryImpl
import com.telvinor.android.data.restaurant.repository.RestaurantRepositoryImpl
import com.telvinor.android.domain.basket.BasketCalculator
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.basket.usecase.GetBasket
import com.telvinor.android.domain.basket.usecase.SetBasket
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.experiments.usecase.GroceriesMultiColumnExperiment
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.paymentmethod.usecase.ValidateCashComposition
import com.telvinor.android.domain.restaurant.model.DeliveryType
import com.telvinor.android.domain.restaurant.repository.Restaurant
import com.telvinor.android.local.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.menu.uimapper.ImpressumUiMapper
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.optimizely.usecase.GroceryItemOverviewRank
import com.telvinor.android.optimizely.usecase.GroceryItemUpperLimit
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.optimizely.usecase.IsAllergenWarningEnabled
import com.telvinor.android.optimizely.usecase.IsGroceryItemDetailEnabled
import com.telvinor.android.optimizely.usecase.IsOmnibusEnabled
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.menu.MenuService
import com.telvinor.android.repositories.restaurantinfo.RestaurantInfoService
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.AddProductToBasket
import com.telvinor.android.usecase.GetImpressum
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.usecase.GetMenuRules
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.GetRestaurantPaymentMethods
import com.telvinor.android.usecase.HasReachedGroceryItemLimit
import com.telvinor.android.usecase.IsProductAgeRestricted
import com.telvinor.support.SupportFakes
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.MenuCardRoutes
import standin.MenuRoutes
import standin.MenuSearchRoutes
import standin.StandInServer

/** The menu view model through its committed factory, over the stand-in menu, impressum and basket servers. */
@RunWith(AndroidJUnit4::class)
class MenuViewModelTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own server.
     */
    private val server = StandInServer()
    private val url = server.start()

    /** The user's language. */
    private object App : LanguageRepository {
        // Returning NL is why the sides group comes back as "Bijgerechten", its "nl" translation,
        // while the pizza group has no translations and keeps "Pizza".
        override suspend fun getCurrentLanguage() = Language.NL
    }

    /** A repository the view model never reaches. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

    /**
     * The URL goes into the system property here and not inside viewModel(), so it is set before
     * any view model or basket service is built.
     */
    @Before
    fun start() {
        System.setProperty("standin.server.url", url)
        // Reset before each test because the first test reads basket "b1" from MenuSearchRoutes
        // after adding a product.
        MenuSearchRoutes.reset()
    }

    @After
    fun stop() = server.close()

    /**
     * A single Retrofit client serves the menu, restaurant-info and impressum services. A single
     * restaurants repository is passed to GetMenuAndRestaurant, GetBasket, SetBasket,
     * ValidateCashComposition and the restaurants provider.
     */
    internal fun viewModel(): MenuViewModel {
        val retrofit = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
        val config = object : ConfigRepository {
            // showImpressumInMenuList is true so the page carries an impressum, and "Thuisbezorgd"
            // reappears as the third field of the expected ImpressumUiModel.
            override fun getCountry() = Country("NL", "nl", "Thuisbezorgd", showImpressumInMenuList = true)
            override fun getLanguage() = Language.NL
            override fun languageIsCountryDefault() = true
        }
        // The basket service is created without this Retrofit client or URL, so viewModel() must
        // be called after the @Before method has run.
        val baskets = BasketRepositoryImpl(BasketServiceModule.provideBasketService())
        val restaurants = RestaurantRepositoryImpl(retrofit.create(RestaurantInfoService::class.java))
        val orderMode = OrderModeAndOrderFlowRepositoryImpl(ApplicationProvider.getApplicationContext())
        // Only restaurants, baskets, orderMode and BasketCalculator are real here. The other seven
        // arguments are unused() proxies, which throw UnsupportedOperationException carrying the
        // called method's name.
        val validateCash = ValidateCashComposition(unused(), unused(), unused(), unused(), unused(), restaurants, baskets, orderMode, unused(), unused(), BasketCalculator())
        // The providers are positional and must follow the factory's parameter order, and get()
        // builds the view model from them.
        return MenuViewModel_Factory.create(
            { config }, { GetImpressum(retrofit.create(RestaurantInfoService::class.java)) },
            { GetMenuAndRestaurant(restaurants, MenuRepositoryImpl(retrofit.create(MenuService::class.java)), App) }, { GetMenuRules() }, { restaurants },
            { GetServerTime() }, { GetOrderFlow() }, { GetOrderMode(orderMode) }, { GetBasket(restaurants, baskets) }, { SetBasket(restaurants, baskets) },
            { IsRestaurantOpen() }, { GetOrderTotal() }, { IsMinimumOrderValueReached() }, { AddProductToBasket() }, { validateCash },
            { IsProductAgeRestricted() }, { IsAgeVerificationEnabled() }, { GetRestaurantPaymentMethods() }, { ImpressumUiMapper() },
            { ConsentRequiredUiMapper() }, { AnalyticsDeliveryTypeMapper() }, { AnalyticsListScrollDepthMapper() }, { IsGroceryItemDetailEnabled() },
            { HasReachedGroceryItemLimit() }, { GroceryItemUpperLimit() }, { IsAllergenWarningEnabled() }, { IsOmnibusEnabled { false } },
            { GroceriesMultiColumnExperiment() }, { GroceryItemOverviewRank() }, { CoroutineContextProvider() },
            { AnalyticsTitleManager() }, { AnalyticsScreenNameManager() }, { SupportFakes() }, { object : SelectItemAnalyticsRepository {} },
        ).get()
    }

    /**
     * Idles the Robolectric main looper so posted work and LiveData updates run, then checks the
     * value, trying up to 250 times with a 20 ms sleep, about five seconds in all. If the
     * condition is never met, it returns the last value so the caller's assertion shows what was
     * actually there.
     */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean): T? {
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); value?.takeIf(until)?.let { return it }; Thread.sleep(20) }
        return value
    }

    @Test
    fun `the menu loads in the user's language with the impressum and basket, and an added product is stored in the basket`() {
        // The colophon "Pizza Roma BV" becomes the first field of the expected impressum.
        MenuRoutes.restaurants["r1"] = MenuRoutes.Restaurant("r1", colophon = "Pizza Roma BV")
        MenuCardRoutes.menus["r1"] = listOf(
            MenuCardRoutes.Group("pizza", "Pizza", listOf(MenuCardRoutes.Size("p1", "Margherita", "8.50"))),
            MenuCardRoutes.Group("sides", "Sides", listOf(MenuCardRoutes.Size("p2", "Garlic bread", "3.00")), mapOf("nl" to "Bijgerechten")),
        )
        // Listing r1 here is what gives the loaded restaurant DeliveryType.SCOOBER.
        MenuCardRoutes.scooberDelivered += "r1"
        val vm = viewModel()
        vm.loadMenu("r1")

        // This waits for the first non-Loading state and unwraps its data.
        val page = vm.menuPageData.await { it !is UiState.Loading }!!.data!!
        assertEquals(Restaurant("r1", DeliveryType.SCOOBER), page.restaurant)
        assertEquals(listOf("Pizza", "Bijgerechten"), page.menu.productGroups.map { it.name })
        // The price keeps the two decimals it was seeded with: "8.50", not "8.5".
        assertEquals("8.50", page.menu.getProductSize("p1")?.price?.toPlainString())
        assertEquals(ImpressumUiModel("Pizza Roma BV", null, "Thuisbezorgd"), page.impressum)
        // The basket already holds three products before anything is added. Together with the
        // assertion below, that means p1 once and p2 twice: adding two p1 gives 1+2 = 3 p1 plus 2
        // p2, five entries.
        assertEquals(3, vm.basket.await { true }?.products?.size)

        vm.addToBasket(Product("p1"), 2)
        // This waits for size 5 specifically, because the LiveData can still hold the
        // three-product basket right after addToBasket.
        assertEquals(5, vm.basket.await { it.products.size == 5 }?.products?.size)
        assertEquals(listOf("p1" to 3, "p2" to 2), MenuSearchRoutes.baskets.getValue("b1").dishes.map { it.productId to it.quantity })
    }

    @Test
    fun `a restaurant without a menu gives the error state`() {
        val vm = viewModel()
        // "missing" is never seeded in MenuCardRoutes or MenuRoutes.
        vm.loadMenu("missing")
        assertTrue(vm.menuPageData.await { it !is UiState.Loading } is UiState.Error)
    }
}
