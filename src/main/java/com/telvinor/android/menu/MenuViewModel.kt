package com.telvinor.android.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.telvinor.android.analytics.AnalyticsTriggerType
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsListScrollDepthMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.cart.GetOrderTotal
import com.telvinor.android.core.cart.IsMinimumOrderValueReached
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.basket.usecase.GetBasket
import com.telvinor.android.domain.basket.usecase.SetBasket
import com.telvinor.android.domain.experiments.usecase.GroceriesMultiColumnExperiment
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.domain.paymentmethod.usecase.ValidateCashComposition
import com.telvinor.android.domain.restaurant.repository.Restaurant
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.menu.uimapper.ImpressumUiMapper
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.optimizely.usecase.GroceryItemOverviewRank
import com.telvinor.android.optimizely.usecase.GroceryItemUpperLimit
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.optimizely.usecase.IsAllergenWarningEnabled
import com.telvinor.android.optimizely.usecase.IsGroceryItemDetailEnabled
import com.telvinor.android.optimizely.usecase.IsOmnibusEnabled
import com.telvinor.android.repositories.config.ConfigRepository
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
import javax.inject.Inject

/** The menu screens' shared state: one restaurant's menu with its impressum, and its basket. */
class MenuViewModel @Inject constructor(
    configRepository: ConfigRepository,
    internal val getImpressum: GetImpressum,
    private val getMenuAndRestaurant: GetMenuAndRestaurant,
    getMenuRules: GetMenuRules,
    restaurantRepository: RestaurantRepository,
    getServerTime: GetServerTime,
    getOrderFlow: GetOrderFlow,
    private val getOrderMode: GetOrderMode,
    private val getBasket: GetBasket,
    private val setBasket: SetBasket,
    isRestaurantOpen: IsRestaurantOpen,
    getOrderTotal: GetOrderTotal,
    isMinimumOrderValueReached: IsMinimumOrderValueReached,
    private val addProductToBasket: AddProductToBasket,
    validateCashComposition: ValidateCashComposition,
    isProductAgeRestricted: IsProductAgeRestricted,
    isAgeVerificationEnabled: IsAgeVerificationEnabled,
    getRestaurantPaymentMethods: GetRestaurantPaymentMethods,
    internal val impressumUiMapper: ImpressumUiMapper,
    consentRequiredUiMapper: ConsentRequiredUiMapper,
    analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    analyticsListScrollDepthMapper: AnalyticsListScrollDepthMapper,
    isGroceryItemDetailEnabled: IsGroceryItemDetailEnabled,
    hasReachedGroceryItemLimit: HasReachedGroceryItemLimit,
    groceryItemUpperLimit: GroceryItemUpperLimit,
    isAllergenWarningEnabled: IsAllergenWarningEnabled,
    internal val isOmnibusEnabled: IsOmnibusEnabled,
    groceriesMultiColumnExperiment: GroceriesMultiColumnExperiment,
    groceryItemOverviewRank: GroceryItemOverviewRank,
    dispatchers: CoroutineContextProvider,
) : BaseViewModel(configRepository, dispatchers) {

    /** The menu page: the restaurant, its menu and, where the country shows it, its impressum. */
    data class MenuPageData(val restaurant: Restaurant, val menu: Menu, val impressum: ImpressumUiModel?)

    internal var restaurantId: String = ""
        private set

    val menuPageData: LiveData<UiState<MenuPageData>> = MutableLiveData()

    /** The selected restaurant's basket, one product per item. */
    val basket: LiveData<Basket> = MutableLiveData()

    /** Loads the restaurant's menu for the chosen order mode, its impressum and the basket. */
    fun loadMenu(restaurantId: String) {
        this.restaurantId = restaurantId
        launch {
            menuPageData(UiState.Loading())
            val loaded = getMenuAndRestaurant.execute(GetMenuAndRestaurant.Parameters(restaurantId, getOrderMode.execute()))
            if (loaded !is TResult.Success) {
                menuPageData(UiState.Error())
                return@launch
            }
            menuPageData(UiState.Success(MenuPageData(loaded.value.restaurant, loaded.value.menu, loadImpressum())))
            getBasket.execute().getSuccessValueOrNull()?.let { basket(Basket(it.toMutableList())) }
        }
    }

    /** Whether the basket button shows: the basket holds something. */
    val basketVisibility: LiveData<Boolean> = basket.map { it.products.isNotEmpty() }

    /** The basket button: how many items the basket holds. */
    val basketButtonUiModel: LiveData<Int> = basket.map { it.products.size }

    /** The grocery item details, the grocery overview and the partner's closed state come from Optimizely and the grocery partner, which this build has no source for: off. */
    val remoteGroceryItemDetailEnabled = false
    val isPartnerClosed = false

    fun shouldShowGroceriesItemOverviewChanges() = false

    /** Adds [quantity] items of [product] to the basket and stores it; the basket is posted once stored. */
    @Suppress("UNUSED_PARAMETER")
    fun addToBasket(product: Product, quantity: Int, triggerType: AnalyticsTriggerType? = null) = updateBasket { addProductToBasket.execute(AddProductToBasket.Parameters(it, product, quantity)) }

    /** Takes one item of the product with size [productId] out of the basket and stores it. */
    fun removeProduct(productId: String) = updateBasket { basket ->
        Basket(basket.products.toMutableList().apply { indexOfFirst { it.id == productId }.takeIf { it >= 0 }?.let { removeAt(it) } })
    }

    private fun updateBasket(change: (Basket) -> Basket) {
        launch {
            val products = getBasket.execute().getSuccessValueOrNull() ?: return@launch
            val updated = change(Basket(products.toMutableList()))
            if (setBasket.execute(SetBasket.Parameters(updated)) is TResult.Success) basket(updated)
        }
    }

    /** Tracks that the product [analyticsProductId] was opened, and with which layouts. */
    fun trackProductDetail(analyticsProductId: String, sizeLayoutUsed: Boolean, quantityLayoutUsed: Boolean, quickAdd: Boolean) =
        trackingManager.trackProductDetail(analyticsTitleManager.productDetail, analyticsProductId, sizeLayoutUsed, quantityLayoutUsed, quickAdd)
}
