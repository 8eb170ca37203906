package com.renvalio.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.basket.BasketService
import com.renvalio.menu.basket.ItemLineRequest
import com.renvalio.menu.basket.MenuItemResponse
import com.renvalio.menu.basket.MenuItemsService
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import displaymodels.Customisation
import displaymodels.DisplayItem
import displaymodels.Offers
import displaymodels.SelectionItem
import itemselector.AddItemsToBasket
import itemselector.BasketSync
import itemselector.FreeItemChanged
import itemselector.ItemDisplayed
import itemselector.ItemSelectorUiEvent
import itemselector.NoteChanged
import itemselector.ReplaceBasketItems
import itemselector.RequiredItemsMissing
import itemselector.ShowBanner
import itemselector.SnackBarEvent
import itemselector.TrackAnalytics
import itemselector.UpdateBasketItem
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The menu's items, shared by the menu screens and the item selector (activity-scoped): loads the
 * item the activity was opened for ([EXTRA_ITEM_ID]) from the menu server, with the basket line that
 * already holds it, and writes the item selector's adds, updates and replacements into the current basket.
 */
@HiltViewModel
class MenuItemsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val basketService: BasketService,
    private val menuItemsService: MenuItemsService,
    private val eventLogger: EventLogger,
) : ViewModel() {
    private var notes = ""

    private val _basketSync = MutableLiveData<BasketSync>(BasketSync.Idle)
    val basketSync: LiveData<BasketSync> = _basketSync
    private val _displayItemSelectorItemData = MutableLiveData<SingleLiveEvent<DisplayItem>>()
    val displayItemSelectorItemData: LiveData<SingleLiveEvent<DisplayItem>> = _displayItemSelectorItemData
    private val _itemSelectorItemNotes = MutableLiveData<SingleLiveEvent<String>>()
    /** The item whose notes changed. */
    val itemSelectorItemNotes: LiveData<SingleLiveEvent<String>> = _itemSelectorItemNotes
    private val _snackBarEventsForItemSelector = MutableLiveData<SingleLiveEvent<SnackBarEvent>>()
    val snackBarEventsForItemSelector: LiveData<SingleLiveEvent<SnackBarEvent>> = _snackBarEventsForItemSelector

    init {
        savedStateHandle.get<String>(EXTRA_ITEM_ID)?.let { load(it) }
    }

    fun open(itemId: String) { load(itemId) }

    private fun load(itemId: String) = viewModelScope.launch {
        val item = try {
            val line = basketService.getBasket().dishes.find { it.productId == itemId || it.productId.startsWith("$itemId+") }
            menuItemsService.getItem(itemId).toDisplayItem(line?.productId, line?.quantity ?: 1)
        } catch (e: Exception) {
            eventLogger.log("item_load_failed item=$itemId ${e.message}")
            DisplayItem(itemId, "", "", 0.0, 1, 1, NO_OFFERS, true, false, emptyList(), displayFallbackError = true)
        }
        _displayItemSelectorItemData.value = SingleLiveEvent(item)
    }

    fun dispatchUiEvent(event: ItemSelectorUiEvent) {
        when (event) {
            is AddItemsToBasket -> write(BasketSync.Added) { basketId ->
                menuItemsService.addItem(basketId, line(event.productIds, event.basketContext.quantity))
            }
            is UpdateBasketItem -> write(BasketSync.Updated) { basketId ->
                val productIds = event.productId.split("+")
                menuItemsService.replaceItem(basketId, event.productId, line(productIds, event.basketContext.quantity))
            }
            is ReplaceBasketItems -> write(BasketSync.Updated) { basketId ->
                menuItemsService.replaceItem(basketId, event.productId, line(event.productIds, event.basketContext.quantity))
            }
            is NoteChanged -> {
                notes = event.note
                _itemSelectorItemNotes.value = SingleLiveEvent(event.productId)
            }
            is ItemDisplayed -> eventLogger.log("item_displayed item=${event.id} origin=${event.origin.origin} customisations=${event.hasCustomisations}")
            is RequiredItemsMissing -> eventLogger.log("required_items_missing ${event.details}")
            is TrackAnalytics -> eventLogger.log(event.event)
            is FreeItemChanged -> eventLogger.log("free_item_changed ${event.freeItemEvent}")
            else -> Unit
        }
    }

    private fun line(productIds: List<String>, quantity: Int) = ItemLineRequest(productIds.first(), productIds.drop(1), quantity, notes)

    /** Sends one write to the current basket; a failed one leaves the selector open with a banner. */
    private fun write(done: BasketSync, block: suspend (basketId: String) -> Unit) {
        _basketSync.value = BasketSync.Loading
        viewModelScope.launch {
            _basketSync.value = try {
                block(basketService.getBasket().id)
                done
            } catch (e: Exception) {
                eventLogger.log("basket_write_failed ${e.message}")
                _snackBarEventsForItemSelector.value = SingleLiveEvent(ShowBanner)
                BasketSync.Failed
            }
        }
    }

    private fun MenuItemResponse.toDisplayItem(basketProductId: String?, quantity: Int) = DisplayItem(
        id = id,
        name = name,
        description = description.orEmpty(),
        price = price,
        quantity = quantity,
        maxQuantity = maxQuantity,
        offers = NO_OFFERS,
        restaurantIsOpen = open,
        requiresConsent = requiresConsent,
        customisations = choices.orEmpty().map { c ->
            Customisation(c.id, c.name, c.min, c.max, c.options.map { SelectionItem(it.id, c.id, it.name, it.price) })
        },
        displayFallbackError = false,
        basketProductId = basketProductId,
        selectedOptionIds = basketProductId?.split("+")?.drop(1).orEmpty(),
    )

    companion object {
        /** The item the activity opens the item selector on. */
        const val EXTRA_ITEM_ID = "EXTRA_ITEM_ID"
        private val NO_OFFERS = Offers(hasBogohpOffer = false, hasBogofOffer = false)
    }
}
