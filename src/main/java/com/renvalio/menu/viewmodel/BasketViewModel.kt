/*
 * Keeps the current basket for the menu's activity and talks to BasketService on its behalf. Every
 * server call goes through request, which runs it in viewModelScope and turns a failure into an
 * ErrorMessage appended to errorMessageData. Successful responses go through showBasket,
 * showCampaign or showGroupOrder into the LiveData and StateFlows the screens observe.
 * dispatchUiEvent first lets dispatchSearchEvent handle the menu-search and tray events, then
 * handles the basket sheets' own events. The menu is fetched once and cached for both the search
 * and the tray total, and searchQuery holds the last query so that results for an older query are
 * dropped.
 */
package com.renvalio.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketAction
import basket.BasketChanges
import basket.ErrorMessage
import basketevents.ContactUsClicked
import basketevents.CustomerNotesUpdated
import branded.BrandedCampaignUiModel
import branded.BrandedProduct
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.basket.BasketDish
import com.renvalio.menu.basket.BasketResponse
import com.renvalio.menu.basket.BasketService
import com.renvalio.menu.basket.BrandedCampaignResponse
import com.renvalio.menu.basket.MenuResponse
import com.renvalio.menu.basket.CreateGroupOrderRequest
import com.renvalio.menu.basket.GroupOrderResponse
import com.renvalio.menu.basket.GroupParticipant
import com.renvalio.menu.basket.JoinGroupOrderRequest
import com.renvalio.menu.basket.NotesRequest
import com.renvalio.menu.basket.QuantityRequest
import com.renvalio.menu.basket.SubstitutionsRequest
import com.renvalio.menu.groupordering.CreateGroupOrderParams
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import events.ApplyBasketChanges
import events.BrandedProductAdded
import events.BrandedProductRemoved
import events.GroupOrderNavigationEvent
import events.ShowMessageShown
import events.UpdateBasketProduct
import events.UpdateCustomerNotes
import javax.inject.Inject
import money.MoneyFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import events.ShowItemSelector
import menuevents.AddressSelected
import menuevents.BasketTrayClicked
import menuevents.GroupBasketTrayClicked
import menuevents.OpenGroupOrdering
import menuevents.OpenItemEvent
import menuevents.SensitiveInfoConsentResult
import menuevents.TopUpOverlayClicked
import menutracking.BasketActionOriginTracking
import menuevents.BasketTrayDismissed
import menuevents.ItemActionEvent
import menuevents.RetrySearch
import menuevents.SearchQueryChanged
import menuevents.SearchScreenOpened
import menuevents.SearchSnackbarEvent
import menuevents.ShowBasketSnackbar
import menuevents.ShowItemRemovedSnackbar
import menuevents.UndoItemRemoval
import menumodel.DisplayBasketTray
import menumodel.DisplaySearchItem
import menumodel.DisplaySearchItems
import menumodel.ItemAction
import model.SubstitutionPreference
import vendor.Vendor

/** An action of the basket screens, handed to [BasketViewModel.dispatchUiEvent]. */
interface BasketUiEvent

/** The substitutions sheet: the basket's default preference, its dishes, and where confirmed changes go. */
data class SubstitutionsUiState(
    val preference: SubstitutionPreference,
    val dishes: List<BasketDish>,
    val onBasketChanged: (BasketChanges) -> Unit,
)

/** The current basket as the basket page and its sheets show it. */
data class DisplayBasket(val id: String, val dishes: List<BasketDish>)

/** The group order the group-ordering screens show; [isCompleted] once the host placed it. */
data class DisplayGroupBasket(val id: String, private val vendor: Vendor, val host: String, val isCompleted: Boolean, val participants: List<GroupParticipant>) {
    /**
     * Exposes the private vendor to callers.
     */
    fun vendor() = vendor
}

/**
 * The current basket, shared by the basket page and its sheets (activity-scoped): loads it and its
 * branded campaign from the menu server, and sends the sheets' changes back to it.
 */
@HiltViewModel
class BasketViewModel @Inject constructor(
    private val basketService: BasketService,
    private val eventLogger: EventLogger,
    savedStateHandle: SavedStateHandle,
    private val moneyFormatter: MoneyFormatter,
) : ViewModel() {
    /** Per basket product, its notes and whether contact-us is on, as the menu screens change it. */
    data class BasketProduct(val customerNotes: String = "", val isContactUsEnabled: Boolean = false)

    /**
     * Keyed by basket product id. Only change updates it; nothing in this class sends it to the
     * server.
     */
    private val _basketProducts = MutableStateFlow<Map<String, BasketProduct>>(emptyMap())
    val basketProducts: StateFlow<Map<String, BasketProduct>> = _basketProducts

    /**
     * Set by showBasket from each server response. The tray mediator and the basket page both
     * follow it.
     */
    private val _displayBasketData = MutableLiveData<DisplayBasket>()
    val displayBasketData: LiveData<DisplayBasket> = _displayBasketData

    /**
     * Null until the first campaign response arrives.
     */
    private val _brandedCampaignUiModel = MutableStateFlow<BrandedCampaignUiModel?>(null)
    val brandedCampaignUiModel: StateFlow<BrandedCampaignUiModel?> = _brandedCampaignUiModel

    /**
     * Grows by one entry per failed request, and shrinks when ShowMessageShown reports a message
     * as displayed.
     */
    private val _errorMessageData = MutableLiveData<List<ErrorMessage>>(emptyList())
    /** The failed requests' messages that no screen has shown yet, oldest first. */
    val errorMessageData: LiveData<List<ErrorMessage>> = _errorMessageData

    private val _displayGroupBasket = MutableLiveData<DisplayGroupBasket>()
    val displayGroupBasket: LiveData<DisplayGroupBasket> = _displayGroupBasket

    private val _navigationEvent = MutableLiveData<SingleLiveEvent<GroupOrderNavigationEvent>>()
    /** Where the group-ordering screens ask to go outside their own graph. */
    val navigationEvent: LiveData<SingleLiveEvent<GroupOrderNavigationEvent>> = _navigationEvent

    private val _groupOrderClosed = MutableLiveData<SingleLiveEvent<Unit>>()
    /** Emits when the group-ordering flow is done and should close. */
    val groupOrderClosed: LiveData<SingleLiveEvent<Unit>> = _groupOrderClosed

    private val _keyboardHidden = MutableLiveData<Unit>()
    /** Emits when a screen asks for the keyboard to be closed. */
    val keyboardHidden: LiveData<Unit> = _keyboardHidden

    /** The restaurant the menu search searches: the one the activity was opened for. */
    private val searchRestaurantId: String? = savedStateHandle["EXTRA_SEARCH_RESTAURANT_ID"]
    /**
     * Fetched while still null, then reused by the search and by the tray total.
     */
    private var menu: MenuResponse? = null
    /**
     * The last query given to search, blank ones included. It is used to drop stale results, to
     * retry, to search again after a quantity change, and to refill the search field.
     */
    private var searchQuery = ""

    init {
        // Runs as one request, so a failure at any step stops the remaining steps and records
        // "load basket failed".
        request("load basket") {
            // the menu's prices first, so that the basket tray shows its total from the start
            searchRestaurantId?.let { menu = menu ?: basketService.getMenu(it) }
            val basket = basketService.getBasket()
            showBasket(basket)
            // The campaign needs the basket's id, so it is fetched only after the basket.
            showCampaign(basketService.getBrandedCampaign(basket.id))
        }
    }

    /**
     * Starts as Idle; a blank query also returns it to Idle.
     */
    private val _displaySearchItemsData = MutableLiveData<DisplaySearchItems>(DisplaySearchItems.Idle)
    val displaySearchItemsData: LiveData<DisplaySearchItems> = _displaySearchItemsData

    private val _searchQueryData = MutableLiveData<String>()
    /** The query of the menu search, for its field to show again. */
    val searchQueryData: LiveData<String> = _searchQueryData

    /**
     * False at start, set to true on BasketTrayDismissed, and back to false whenever the search
     * screen opens.
     */
    private val trayDismissed = MutableLiveData(false)
    /** The basket tray: the current basket's item count and total at the menu's prices. */
    val displayBasketTrayData: LiveData<DisplayBasketTray> = MediatorLiveData<DisplayBasketTray>().apply {
        // Rebuilds the tray from the last basket whenever any of the three sources changes;
        // nothing is emitted until a basket has arrived. For example, dishes with quantities 2 and
        // 3 give an item count of 5. isGroup is true only while a group basket is loaded and not
        // completed.
        val update = {
            _displayBasketData.value?.let { basket ->
                value = DisplayBasketTray(
                    basket.dishes.sumOf { it.quantity },
                    moneyFormatter.format(basket.dishes.total(menu)),
                    isDismissed = trayDismissed.value == true,
                    isGroup = _displayGroupBasket.value?.isCompleted == false,
                )
            }
        }
        addSource(_displayBasketData) { update() }
        addSource(trayDismissed) { update() }
        addSource(_displayGroupBasket) { update() }
    }

    /** The free-item offers of the menu; this menu has none. */
    val menuFreeItemUiStateData: LiveData<Unit> = MutableLiveData()

    private val _snackBarEvent = MutableLiveData<SingleLiveEvent<SearchSnackbarEvent>>()
    val snackBarEvent: LiveData<SingleLiveEvent<SearchSnackbarEvent>> = _snackBarEvent

    /** Searches the restaurant's menu for [query] (by name, ignoring case), with each match's quantity in the basket. */
    private fun search(query: String) {
        // Recorded first, so that any later call makes this call's results stale.
        searchQuery = query
        // A blank query shows Idle without calling the server.
        if (query.isBlank()) {
            _displaySearchItemsData.value = DisplaySearchItems.Idle
            return
        }
        viewModelScope.launch {
            _displaySearchItemsData.value = try {
                // Reuses the cached menu, fetching and caching it only when none is held yet.
                val restaurantMenu = menu ?: basketService.getMenu(searchRestaurantId.orEmpty()).also { menu = it }
                // The basket is fetched again so each match carries its current quantity; the
                // basket page is updated along the way.
                val basket = basketService.getBasket().also { showBasket(it) }
                // Every size of every product group becomes one item. A group with several sizes
                // names each one "Group (Size)", such as "Pizza (Large)", while a single-size
                // group keeps just "Pizza". A price that does not parse is formatted as 0.0, and a
                // size not in the basket has quantity 0. The trimmed query may match anywhere in
                // the name, ignoring case, so " large" finds "Pizza (Large)".
                val items = restaurantMenu.productGroups.flatMap { group ->
                    group.sizes.map { size ->
                        DisplaySearchItem(
                            size.id,
                            if (group.sizes.size > 1) "${group.name} (${size.name})" else group.name,
                            "",
                            moneyFormatter.format(size.price.toDoubleOrNull() ?: 0.0),
                            basket.dishes.find { it.productId == size.id }?.quantity ?: 0,
                        )
                    }
                }.filter { it.name.contains(query.trim(), ignoreCase = true) }
                // If another search started in the meantime, this one returns without assigning
                // anything, so older results never replace newer ones.
                if (query != searchQuery) return@launch
                if (items.isEmpty()) DisplaySearchItems.NoResults else DisplaySearchItems.Results(items)
            } catch (e: Exception) {
                // A failure of either the menu fetch or the basket fetch is logged and shown as
                // Error; RetrySearch repeats the same query.
                eventLogger.log("menu_search_failed ${e.message}")
                DisplaySearchItems.Error
            }
        }
    }

    /** Sets [item]'s quantity in the current basket (0 removes it), then shows the basket and the search with it. */
    private fun setQuantity(item: DisplaySearchItem, quantity: Int) = request("set quantity") {
        // The basket shown is the server's response to the change.
        showBasket(basketService.setQuantity(item.id, quantity))
        // Quantity 0 raises the removal snackbar carrying the item, so UndoItemRemoval can restore
        // its earlier quantity. Any other quantity raises the basket snackbar.
        _snackBarEvent.value = SingleLiveEvent(if (quantity == 0) ShowItemRemovedSnackbar(item) else ShowBasketSnackbar)
        // Runs the current query again so the results show the new quantity.
        search(searchQuery)
    }

    /**
     * Handles the menu-search and tray events; any other event is left for the when in
     * dispatchUiEvent.
     */
    private fun dispatchSearchEvent(event: BasketUiEvent) {
        when (event) {
            // Refills the search field with the last query and shows the tray again.
            SearchScreenOpened -> {
                _searchQueryData.value = searchQuery
                trayDismissed.value = false
            }
            is SearchQueryChanged -> if (event.query != searchQuery) search(event.query)
            // Repeats the last query; a blank one just returns the results to Idle.
            RetrySearch -> search(searchQuery)
            is ItemActionEvent -> when (val action = event.action) {
                is ItemAction.Update -> setQuantity(action.item, action.quantity)
                is ItemAction.Open -> Unit
            }
            is UndoItemRemoval -> setQuantity(event.removedItem, event.removedItem.quantity)
            BasketTrayClicked -> eventLogger.log("basket_tray_clicked")
            BasketTrayDismissed -> trayDismissed.value = true
            is OpenItemEvent -> navigate(ShowItemSelector(true, false, false, BasketActionOriginTracking("search"), "", "", "", false, false))
            // Opens group ordering only when a group basket has been loaded; otherwise nothing
            // happens.
            GroupBasketTrayClicked -> _displayGroupBasket.value?.let { navigate(OpenGroupOrdering(it.id)) }
            is TopUpOverlayClicked -> eventLogger.log("top_up_overlay_clicked prompt=${event.prompt}")
            is AddressSelected -> eventLogger.log("address_selected ${event.address}")
            SensitiveInfoConsentResult -> eventLogger.log("sensitive_info_consent_answered")
        }
    }

    /**
     * Every event passes through dispatchSearchEvent first, then through the basket events below.
     * An event matched by neither is ignored.
     */
    fun dispatchUiEvent(event: BasketUiEvent) {
        dispatchSearchEvent(event)
        when (event) {
            is CustomerNotesUpdated -> request("update notes") {
                showBasket(basketService.updateNotes(event.basketId, event.productId, NotesRequest(event.notes)))
            }
            is ContactUsClicked -> eventLogger.log("contact_us_clicked origin=${event.origin.value} product=${event.basketProductId}")
            is ApplyBasketChanges -> request("apply substitutions") {
                // If no basket is loaded yet, the changes are dropped without a message.
                val basketId = _displayBasketData.value?.id ?: return@request
                // Each substitution is sent as its value's name, under the same key as in the
                // changes.
                val substitutions = event.basketChanges.substitutions.mapValues { it.value.name }
                showBasket(basketService.applySubstitutions(basketId, SubstitutionsRequest(substitutions)))
            }
            is BrandedProductAdded -> setBrandedQuantity(event.productTid, event.productQuantity)
            is BrandedProductRemoved -> setBrandedQuantity(event.productTid, event.productQuantity)
            is ShowMessageShown -> _errorMessageData.value = _errorMessageData.value.orEmpty() - event.message
            is UpdateCustomerNotes -> change(event.basketProductId) { it.copy(customerNotes = event.value) }
            is UpdateBasketProduct -> when (val action = event.action) {
                is BasketAction.ProductUpdate -> change(event.basketProductId) { it.copy(isContactUsEnabled = action.isContactUsEnabled) }
            }
        }
    }

    /**
     * Updates the map atomically. A product without an entry starts from BasketProduct(), so a
     * first notes update yields those notes with contact-us off.
     */
    private fun change(basketProductId: String, transform: (BasketProduct) -> BasketProduct) =
        _basketProducts.update { it + (basketProductId to transform(it[basketProductId] ?: BasketProduct())) }

    /**
     * Each call wraps the event in a new SingleLiveEvent for the observers of navigationEvent.
     */
    fun navigate(event: GroupOrderNavigationEvent) {
        _navigationEvent.value = SingleLiveEvent(event)
    }

    /**
     * Loads the group order by id and shows it; a failure is recorded as "load group order
     * failed".
     */
    fun loadGroupOrder(groupOrderId: String) = request("load group order") {
        showGroupOrder(basketService.getGroupOrder(groupOrderId))
    }

    /** Opens a group order with the current basket's dishes as the host's items; [onDone] once the server holds it. */
    fun createGroupOrder(params: CreateGroupOrderParams, hostName: String, onDone: () -> Unit) = request("create group order") {
        // Uses the id of the basket on screen, or fetches the basket when none has been shown yet.
        val basketId = _displayBasketData.value?.id ?: basketService.getBasket().id
        showGroupOrder(basketService.createGroupOrder(CreateGroupOrderRequest(basketId, params.restaurantId, params.restaurantName, params.menuType, hostName)))
        // Called only after the response is shown. If the request fails, onDone is skipped and an
        // error message is recorded instead.
        onDone()
    }

    fun joinGroupOrder(name: String, onDone: () -> Unit) = request("join group order") {
        // Without a loaded group order, nothing is sent and onDone is not called.
        val groupOrderId = _displayGroupBasket.value?.id ?: return@request
        showGroupOrder(basketService.joinGroupOrder(groupOrderId, JoinGroupOrderRequest(name)))
        onDone()
    }

    fun completeGroupOrder(onDone: () -> Unit) = request("complete group order") {
        // Like joining, this needs a loaded group order; otherwise it does nothing.
        val groupOrderId = _displayGroupBasket.value?.id ?: return@request
        showGroupOrder(basketService.completeGroupOrder(groupOrderId))
        onDone()
    }

    fun closeGroupOrder() {
        _groupOrderClosed.value = SingleLiveEvent(Unit)
    }

    /**
     * Only the exact status "COMPLETED" marks the order completed. Any other status keeps it open,
     * which also keeps the tray in group mode.
     */
    private fun showGroupOrder(order: GroupOrderResponse) {
        _displayGroupBasket.value = DisplayGroupBasket(
            order.id,
            Vendor(order.restaurantId, order.restaurantName, order.menuType),
            order.host,
            order.status == "COMPLETED",
            order.participants,
        )
    }

    fun hideKeyboard() {
        _keyboardHidden.value = Unit
    }

    /**
     * Sends the branded product's quantity, shows the campaign the server returns, then fetches
     * the basket again so the basket page reflects the change.
     */
    private fun setBrandedQuantity(tid: String, quantity: Int) = request("set branded quantity") {
        // With no basket loaded, nothing is sent.
        val basketId = _displayBasketData.value?.id ?: return@request
        showCampaign(basketService.setBrandedQuantity(basketId, tid, QuantityRequest(quantity)))
        showBasket(basketService.getBasket())
    }

    private fun showBasket(basket: BasketResponse) {
        _displayBasketData.value = DisplayBasket(basket.id, basket.dishes)
    }

    private fun showCampaign(campaign: BrandedCampaignResponse) {
        _brandedCampaignUiModel.value = BrandedCampaignUiModel(
            campaign.title,
            campaign.products.map { BrandedProduct(it.tid, it.name, it.imageId, it.quantity) },
        )
    }

    /**
     * Each call runs in its own coroutine, so calls can overlap and finish in any order. Any
     * Exception thrown by block is caught and appended as "<name> failed", with
     * serverDescription() as the text, or the exception's message when that is null.
     */
    private fun request(name: String, block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                // A failed setQuantity, for example, appears as "set quantity failed".
                _errorMessageData.value = _errorMessageData.value.orEmpty() + ErrorMessage("$name failed", e.serverDescription() ?: e.message.orEmpty())
            }
        }
    }
}
