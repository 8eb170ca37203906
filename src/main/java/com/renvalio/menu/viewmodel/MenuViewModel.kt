/*
 * Serves every category screen from one menu and one basket held in fields. LoadCategory stores
 * the request and resets the sub-category filter; loadCategory then takes the menu from the cache
 * (fetching it the first time) and the basket from the server before showCategory builds the
 * screen. LoadMenu fills the landing showcase from the same cache. Quick adds, removals and undos
 * go through setQuantity, which writes the basket's full quantity map and redraws the last loaded
 * category. The tray is recomputed whenever the basket, the dismissed flag or the group flag
 * changes. Every request runs through request, which logs a failure and queues an ErrorMessage
 * until a screen reports it shown.
 */
package com.renvalio.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.ErrorMessage
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.basket.BasketResponse
import com.renvalio.menu.basket.BasketService
import com.renvalio.menu.basket.MenuResponse
import com.renvalio.menu.model.MenuShowcaseCategory
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import displaymodels.DisplayItem
import displaymodels.Offers
import events.GroupOrderNavigationEvent
import events.ShowItemSelector
import events.ShowMessageShown
import javax.inject.Inject
import money.MoneyFormatter
import kotlinx.coroutines.launch
import menuevents.AddToBasket
import menuevents.AddressSelected
import menuevents.BasketTrayClicked
import menuevents.BasketTrayDismissed
import menuevents.GroupActivationChanged
import menuevents.GroupBasketTrayClicked
import menuevents.LoadCategory
import menuevents.LoadMenu
import menuevents.OpenGroupOrdering
import menuevents.OpenMenuSearch
import menuevents.OpenSubCategory
import menuevents.ProductClicked
import menuevents.RetryLoading
import menuevents.SearchClicked
import menuevents.SearchSnackbarEvent
import menuevents.SensitiveInfoConsentGiven
import menuevents.ShowBasketSnackbar
import menuevents.ShowItemRemovedSnackbar
import menuevents.TempOffline
import menuevents.TempOfflineAcknowledged
import menuevents.ToggleSubCategory
import menuevents.TopUpOverlayClicked
import menuevents.TrackCategoryClick
import menuevents.UndoItemRemoval
import menuevents.UpdateAllowSet
import menumodel.CategoryClick
import menumodel.CategoryListState
import menumodel.CategoryScreenState
import menumodel.DisplayBasketTray
import menumodel.DisplayCategory
import menumodel.DisplaySearchItem
import menumodel.ProductAction
import menutracking.BasketActionOriginTracking
import text.UiText

/**
 * The menu's categories (activity-scoped, shared by every category screen on the back stack): loads
 * the restaurant's menu and the current basket from the menu server, shows the category a screen
 * asks for (its products with the basket's quantities, filtered by a selected sub-category), writes
 * quick adds and removals into the basket, and tells the screens where to go.
 */
@HiltViewModel
class MenuViewModel @Inject constructor(
    private val basketService: BasketService,
    private val eventLogger: EventLogger,
    savedStateHandle: SavedStateHandle,
    private val moneyFormatter: MoneyFormatter,
) : ViewModel() {
    /** The group order the activity was opened for, which the group's tray opens. */
    private val groupOrderId: String? = savedStateHandle["EXTRA_GROUP_ORDER_ID"]

    /**
     * The last LoadCategory, reused by retries, sub-category toggles and basket writes; null until
     * the first one arrives.
     */
    private var load: LoadCategory? = null
    /**
     * Set by the first successful getMenu and reused by every later load and tray total; it is not
     * refreshed here.
     */
    private var menu: MenuResponse? = null
    /**
     * One sub-category at most; null shows all of the category's requested items.
     */
    private var selectedSubCategoryId: String? = null
    /**
     * The last basket fetched or written; it feeds the tray and the items' quantities.
     */
    private val basket = MutableLiveData<BasketResponse>()
    private val trayDismissed = MutableLiveData(false)
    private val groupActivated = MutableLiveData(false)

    private val _displayCategoryItemsData = MutableLiveData<SingleLiveEvent<CategoryScreenState>>()
    val displayCategoryItemsData: LiveData<SingleLiveEvent<CategoryScreenState>> = _displayCategoryItemsData

    private val _navigationEvent = MutableLiveData<SingleLiveEvent<GroupOrderNavigationEvent>>()
    val navigationEvent: LiveData<SingleLiveEvent<GroupOrderNavigationEvent>> = _navigationEvent

    private val _errorMessageData = MutableLiveData<List<ErrorMessage>>(emptyList())
    /** The failed requests' messages that no screen has shown yet, oldest first. */
    val errorMessageData: LiveData<List<ErrorMessage>> = _errorMessageData

    private val _snackBarEvent = MutableLiveData<SingleLiveEvent<SearchSnackbarEvent>>()
    val snackBarEvent: LiveData<SingleLiveEvent<SearchSnackbarEvent>> = _snackBarEvent

    private val _persistedSnackBarEvent = MutableLiveData<TempOffline>()
    /** The restaurant's temporarily-offline notice, kept until acknowledged. */
    val persistedSnackBarEvent: LiveData<TempOffline> = _persistedSnackBarEvent

    private val _updateAllowSetEvent = MutableLiveData<SingleLiveEvent<UpdateAllowSet>>()
    val updateAllowSetEvent: LiveData<SingleLiveEvent<UpdateAllowSet>> = _updateAllowSetEvent

    private val _categoryMissingEvent = MutableLiveData<SingleLiveEvent<String>>()
    /** The id of a category the restaurant's menu doesn't hold. */
    val categoryMissingEvent: LiveData<SingleLiveEvent<String>> = _categoryMissingEvent

    private val _showcaseCategoriesData = MutableLiveData<List<MenuShowcaseCategory>>()
    /** The landing page's showcase: the menu's categories (not their sub-categories), in the menu's order. */
    val showcaseCategoriesData: LiveData<List<MenuShowcaseCategory>> = _showcaseCategoriesData

    /** The free-item offers of the menu; this menu has none. */
    val menuFreeItemUiStateData: LiveData<Unit> = MutableLiveData()

    /** The basket tray: the basket's item count and total at the menu's prices; the group's tray once group ordering is on. */
    val displayBasketTrayData: LiveData<DisplayBasketTray> = MediatorLiveData<DisplayBasketTray>().apply {
        // Does nothing until a basket has arrived. The count sums the line quantities, e.g. lines
        // of 2 and 1 give 3. The total uses the current menu's prices, with 0 for products the
        // menu lacks.
        val update = {
            basket.value?.let { current ->
                value = DisplayBasketTray(
                    current.dishes.sumOf { it.quantity },
                    moneyFormatter.format(current.dishes.total(menu)),
                    isDismissed = trayDismissed.value == true,
                    isGroup = groupActivated.value == true,
                )
            }
        }
        // A change in any of the three sources rebuilds the tray.
        addSource(basket) { update() }
        addSource(trayDismissed) { update() }
        addSource(groupActivated) { update() }
    }

    fun dispatchUiEvent(event: BasketUiEvent) {
        when (event) {
            is LoadCategory -> {
                // A new category starts unfiltered.
                load = event
                selectedSubCategoryId = null
                loadCategory(isUpdated = false)
            }
            // Reloads the last requested category; nothing happens if none was requested.
            RetryLoading -> loadCategory(isUpdated = false)
            is LoadMenu -> loadMenu(event.restaurantId)
            is ToggleSubCategory -> {
                // A deselect clears the filter, and selecting another sub-category replaces it.
                selectedSubCategoryId = event.itemSubCategoryId.takeIf { event.selected }
                // isUpdated is true only for sub-category toggles; every other load passes false.
                loadCategory(isUpdated = true)
            }
            is TrackCategoryClick -> trackCategoryClick(event.categoryClick)
            is ProductClicked -> openProduct(event.action)
            is AddToBasket -> when (val action = event.action) {
                is ProductAction.QuickAdd -> changeQuantity(action.product, +1)
                is ProductAction.QuickRemove -> changeQuantity(action.product, -1)
                is ProductAction.Select -> openProduct(action)
            }
            is UndoItemRemoval -> setQuantity(event.removedItem.id, event.removedItem.quantity, ShowBasketSnackbar)
            is SearchClicked -> navigate(OpenMenuSearch(event.restaurantId))
            BasketTrayClicked -> eventLogger.log("basket_tray_clicked")
            BasketTrayDismissed -> trayDismissed.value = true
            // Ignored when the activity was not opened for a group order.
            GroupBasketTrayClicked -> groupOrderId?.let { navigate(OpenGroupOrdering(it)) }
            is GroupActivationChanged -> groupActivated.value = event.isGroupActivated
            is TopUpOverlayClicked -> eventLogger.log("top_up_overlay_clicked prompt=${event.prompt}")
            // Keeps the notice but marks it not shown; nothing happens if no notice exists yet.
            TempOfflineAcknowledged -> _persistedSnackBarEvent.value?.let { _persistedSnackBarEvent.value = it.copy(isShown = false) }
            SensitiveInfoConsentGiven -> eventLogger.log("sensitive_info_consent_given")
            is AddressSelected -> eventLogger.log("address_selected ${event.address}")
            is ShowMessageShown -> _errorMessageData.value = _errorMessageData.value.orEmpty() - event.message
        }
    }

    /** Loads (once per restaurant) the menu and the basket, then shows the category [load] asks for. */
    private fun loadCategory(isUpdated: Boolean) {
        // Nothing loads until a LoadCategory has arrived.
        val current = load ?: return
        // A failure in either fetch replaces the list with one failed row whose retry loads the
        // category again.
        request("load category", onFailure = { showLoadFailed(current) }) {
            val restaurantMenu = menu ?: basketService.getMenu(current.restaurantId).also { menu = it }
            basket.value = basketService.getBasket()
            showCategory(current, restaurantMenu, isUpdated)
        }
    }

    /** Loads (once per restaurant) the menu and the basket, then shows the menu's top categories. */
    private fun loadMenu(restaurantId: String) = request("load menu") {
        // Only the first getMenu call runs; later calls read the cached menu.
        val categories = (menu ?: basketService.getMenu(restaurantId).also { menu = it }).categories.orEmpty()
        basket.value = basketService.getBasket()
        // A category listed as another's sub-category is left off the landing page, e.g. A holding
        // B shows only A.
        val subCategoryIds = categories.flatMap { it.subCategoryIds }.toSet()
        _showcaseCategoriesData.value = categories.filter { it.id !in subCategoryIds }.map { MenuShowcaseCategory(it.id, it.name, it.itemIds) }
    }

    private fun showCategory(current: LoadCategory, restaurantMenu: MenuResponse, isUpdated: Boolean) {
        val categories = restaurantMenu.categories.orEmpty().associateBy { it.id }
        val category = categories[current.categoryId]
        // An empty categoryId skips the lookup and shows the request's item ids under an untitled
        // category. An id the menu lacks sends categoryMissingEvent and leaves the screen
        // unchanged.
        if (current.categoryId.isNotEmpty() && category == null) {
            _categoryMissingEvent.value = SingleLiveEvent(current.categoryId)
            return
        }
        // getValue throws for an id missing from the menu, so only ids known to be in categories
        // are passed.
        fun display(id: String, selected: Boolean = false) = categories.getValue(id).let {
            DisplayCategory(it.id, UiText.raw(it.name), it.itemIds, hasSubCategories = it.subCategoryIds.isNotEmpty(), isSelected = selected)
        }
        // Sub-category ids the menu lacks are dropped; the one equal to selectedSubCategoryId is
        // marked selected.
        val subCategories = category?.subCategoryIds.orEmpty().filter { it in categories }.map { display(it, it == selectedSubCategoryId) }
        // With a selection, keeps the request's ids that the sub-category also holds, in the
        // request's order, e.g. [a,b,c] with sub-category [c,a] gives [a,c].
        val shownIds = subCategories.find { it.isSelected }?.itemIds?.let { ids -> current.itemIds.filter { it in ids } } ?: current.itemIds
        _displayCategoryItemsData.value = SingleLiveEvent(
            CategoryScreenState(
                menuTitle = category?.name.orEmpty(),
                category = category?.let { display(it.id) } ?: DisplayCategory("", UiText.raw(""), current.itemIds),
                parentCategory = categories.values.find { current.categoryId in it.subCategoryIds }?.let { display(it.id) },
                restaurantId = current.restaurantId,
                subCategories = subCategories,
                listState = CategoryListState(shownIds.map { displayItem(it, restaurantMenu) }, isUpdated),
            ),
        )
    }

    /** The category as one failed row, whose retry loads it again. */
    private fun showLoadFailed(current: LoadCategory) {
        // The row carries the category's id as its item id, and displayFallbackError marks it as
        // failed.
        val failed = DisplayItem(current.categoryId, "", "", 0.0, 0, 0, Offers(hasBogohpOffer = false, hasBogofOffer = false), true, false, emptyList(), displayFallbackError = true)
        _displayCategoryItemsData.value = SingleLiveEvent(
            CategoryScreenState("", DisplayCategory(current.categoryId, UiText.raw(""), current.itemIds), null, current.restaurantId, emptyList(), CategoryListState(listOf(failed))),
        )
    }

    /** A product of the menu with the basket's quantity of it (its plain line and the lines with options); an id the menu lacks shows as a failed row. */
    private fun displayItem(id: String, restaurantMenu: MenuResponse): DisplayItem {
        // Finds the product group that holds this size id. A group with several sizes names the
        // item with its size, e.g. "Pizza (Large)".
        val group = restaurantMenu.productGroups.find { g -> g.sizes.any { it.id == id } }
        val size = group?.sizes?.first { it.id == id }
        // Adds the plain line and the lines with options together, e.g. "p1" ×2 and "p1+o3" ×1
        // show 3.
        val quantity = basket.value?.dishes.orEmpty().filter { it.productId == id || it.productId.startsWith("$id+") }.sumOf { it.quantity }
        return DisplayItem(
            id = id,
            name = if (group == null || size == null) "" else if (group.sizes.size > 1) "${group.name} (${size.name})" else group.name,
            description = "",
            price = size?.price?.toDoubleOrNull() ?: 0.0,
            quantity = quantity,
            maxQuantity = Int.MAX_VALUE,
            offers = Offers(hasBogohpOffer = false, hasBogofOffer = false),
            restaurantIsOpen = true,
            requiresConsent = false,
            customisations = emptyList(),
            displayFallbackError = size == null,
        )
    }

    /** Opens a sub-category that has sub-categories of its own as a screen of its own; every click is logged. */
    private fun trackCategoryClick(click: CategoryClick) {
        // Only sub-category clicks are logged or navigate; other clicks are ignored.
        if (click is CategoryClick.SubCategory) {
            eventLogger.log("menu_sub_category_clicked id=${click.category.id} level=${click.level}")
            val current = load
            // The new screen needs the last load's phone number, allergen url and layout.
            if (click.category.hasSubCategories && current != null) {
                navigate(OpenSubCategory(click.category, current.phoneNumber, current.allergenUrl, current.showGridLayout, click.level))
            }
        }
    }

    /**
     * Offers are taken only from a Select action. The allergen url and phone number come from the
     * last load, or are empty without one.
     */
    private fun openProduct(action: ProductAction) {
        val current = load
        eventLogger.log("menu_product_clicked id=${action.product.id} origin=${action.origin}")
        navigate(
            ShowItemSelector(
                true,
                (action as? ProductAction.Select)?.offerBogof ?: false,
                (action as? ProductAction.Select)?.offerBogohp ?: false,
                BasketActionOriginTracking("menu"),
                current?.allergenUrl.orEmpty(),
                current?.phoneNumber.orEmpty(),
                "",
                false,
                false,
            ),
        )
    }

    /** Adds ([delta] 1) or takes out (-1) one of [product]'s plain line; taking out the last one offers an undo. */
    private fun changeQuantity(product: DisplayItem, delta: Int) {
        // Only the plain line counts, e.g. with p1 ×1 and p1+o2 ×2 in the basket, a quick add sets
        // p1 to 2 and leaves the option line alone.
        val inBasket = basket.value?.dishes?.find { it.productId == product.id }?.quantity ?: 0
        // Never goes below 0; reaching 0 removes the line and sends the removed-item snackbar.
        val quantity = (inBasket + delta).coerceAtLeast(0)
        // Carries the count before the change (inBasket) for the removed-item snackbar.
        val removed = DisplaySearchItem(product.id, product.name, product.description, moneyFormatter.format(product.price), inBasket)
        setQuantity(product.id, quantity, if (quantity == 0) ShowItemRemovedSnackbar(removed) else ShowBasketSnackbar)
    }

    /** Sets [productId]'s quantity in the current basket (0 removes it), then shows the basket and the category with it. */
    private fun setQuantity(productId: String, quantity: Int, snackBar: SearchSnackbarEvent) = request("update basket") {
        // Reads the basket, sends its full quantity map with this product changed, and keeps the
        // basket the server returns.
        basket.value = basketService.setQuantity(productId, quantity)
        _snackBarEvent.value = SingleLiveEvent(snackBar)
        // Redraws the last category so the new quantities show; this is skipped until both a load
        // and a menu exist.
        val shown = load
        val restaurantMenu = menu
        if (shown != null && restaurantMenu != null) showCategory(shown, restaurantMenu, isUpdated = false)
    }

    private fun navigate(event: GroupOrderNavigationEvent) {
        _navigationEvent.value = SingleLiveEvent(event)
    }

    /**
     * On failure, logs the request and queues an ErrorMessage with the server's description, or
     * else the exception message, then runs onFailure.
     */
    private fun request(name: String, onFailure: () -> Unit = {}, block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                eventLogger.log("menu_request_failed $name ${e.message}")
                // Appended at the end, so the queue stays oldest first.
                _errorMessageData.value = _errorMessageData.value.orEmpty() + ErrorMessage("$name failed", e.serverDescription() ?: e.message.orEmpty())
                onFailure()
            }
        }
    }
}
