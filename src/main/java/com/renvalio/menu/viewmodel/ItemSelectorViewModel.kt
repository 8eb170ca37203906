/*
 * Holds one item selector's state in private fields and republishes all of it after every change.
 * showItem seeds the item, its chosen options and the quantity. dispatchUiEvent routes the
 * selector's events to select, deselect, setQuantity or addToBasket, and each of these ends in
 * publish. publish rebuilds the list data and the button data from the current fields, so an item
 * must have been shown before anything reaches it. On add, the view model emits a basket action: a
 * new line, an update of the same line, or a replacement, chosen by comparing the selection with
 * the options the basket line already held.
 */
package com.renvalio.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import displaymodels.QuantityRestrictionState
import basketmodels.BasketContext
import com.renvalio.utilities.livedata.SingleLiveEvent
import com.telvinor.android.R
import dagger.hilt.android.lifecycle.HiltViewModel
import displaymodels.DisplayItem
import displaymodels.FreeItemSelectorTitle
import displaymodels.ItemSelectorButtonData
import displaymodels.ItemSelectorData
import displaymodels.Offers
import displaymodels.SelectionItem
import itemselector.AddItems
import itemselector.AddToBasketClicked
import itemselector.AllergenPdfClicked
import itemselector.BasketActionEvent
import itemselector.BasketActionHandled
import itemselector.ButtonStepperChanged
import itemselector.CloseSelector
import itemselector.ConsentDialogCanceled
import itemselector.ContinueClicked
import itemselector.DismissRequested
import itemselector.ItemDeselected
import itemselector.ItemOffline
import itemselector.ItemRemoved
import itemselector.ItemSelected
import itemselector.ItemSelectorUiEvent
import itemselector.MaxQuantityReached
import itemselector.MissingRequiredItems
import itemselector.NavigationEvent
import itemselector.QuantityChanged
import itemselector.RefreshBasket
import itemselector.ReplaceItems
import itemselector.SensitiveInformationConsent
import itemselector.ShowMessage
import itemselector.SnackBarEvent
import itemselector.StepperChanged
import itemselector.UpdateItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import text.UiText

/**
 * One item selector's state: the displayed item, the options the user chose and the quantity. It
 * checks the item's rules (required choices, the most options per choice, the quantity limit, an
 * open restaurant, consent for sensitive items) and decides the basket action an add becomes.
 */
@HiltViewModel
class ItemSelectorViewModel @Inject constructor() : ViewModel() {
    /**
     * The shown item, carrying the offers given to showItem; null until showItem runs, and select,
     * setQuantity and addToBasket return early while it is null.
     */
    private var item: DisplayItem? = null
    /**
     * The chosen options of every choice in one list, tied to their choice by groupId and kept in
     * the order they were picked.
     */
    private var selected: List<SelectionItem> = emptyList()
    /**
     * Ids of the choices that were short of their minimum at the last add attempt; a choice leaves
     * the set once enough of its options are picked.
     */
    private var missingChoiceIds: Set<String> = emptySet()
    /**
     * Starts at 1; setQuantity keeps it within 1..maxQuantity.
     */
    private var quantity = 1
    /**
     * Set by cancelling the consent dialog and never reset here, not even by showItem, so every
     * later add skips the consent step.
     */
    private var consentAnswered = false

    private val _displayItemSelectorDataWithFeatures = MutableLiveData<ItemSelectorData?>()
    val displayItemSelectorDataWithFeatures: LiveData<ItemSelectorData?> = _displayItemSelectorDataWithFeatures
    /** A free item's title; the menu's items carry no free items, so it stays empty. */
    val freeItemSelectorTitleData: LiveData<FreeItemSelectorTitle?> = MutableLiveData()
    /**
     * Carries the row position of the next choice and the total row count, sent when a choice
     * fills up.
     */
    private val _progressScrollEvent = MutableLiveData<SingleLiveEvent<Pair<Int, Int>>>()
    /** The row to scroll to once a choice is complete, and the list's row count. */
    val progressScrollEvent: LiveData<SingleLiveEvent<Pair<Int, Int>>> = _progressScrollEvent
    private val _snackBarEvent = MutableLiveData<SingleLiveEvent<SnackBarEvent>>()
    val snackBarEvent: LiveData<SingleLiveEvent<SnackBarEvent>> = _snackBarEvent
    private val _displayItemSelectorButtonData = MutableLiveData<ItemSelectorButtonData?>()
    val displayItemSelectorButtonData: LiveData<ItemSelectorButtonData?> = _displayItemSelectorButtonData
    private val _navigationEvent = MutableLiveData<SingleLiveEvent<NavigationEvent>>()
    val navigationEvent: LiveData<SingleLiveEvent<NavigationEvent>> = _navigationEvent
    private val _analyticsEvent = MutableLiveData<SingleLiveEvent<String>>()
    val analyticsEvent: LiveData<SingleLiveEvent<String>> = _analyticsEvent
    private val _basketActionEventData = MutableLiveData<BasketActionEvent?>()
    val basketActionEventData: LiveData<BasketActionEvent?> = _basketActionEventData
    private val _toolbarState = MutableStateFlow(false)
    /** True while the sheet is fully expanded. */
    val toolbarState: StateFlow<Boolean> = _toolbarState

    fun updateToolbarState(isExpanded: Boolean) {
        _toolbarState.value = isExpanded
    }

    /** Shows [displayItem] with its basket line's options chosen (none for a new add). */
    fun showItem(displayItem: DisplayItem, offers: Offers) {
        // Flattens every choice's options so the basket line's option ids can be matched whichever
        // choice holds them.
        val options = displayItem.customisations.flatMap { it.options }
        item = displayItem.copy(offers = offers)
        // Preselects the options whose ids are in the line's selectedOptionIds; an id with no
        // matching option is dropped.
        selected = options.filter { it.id in displayItem.selectedOptionIds }
        // A quantity of 0 or less opens at 1, e.g. an item not yet in the basket.
        quantity = displayItem.quantity.coerceAtLeast(1)
        // Clears the markers left by a previous item's failed add.
        missingChoiceIds = emptySet()
        publish()
    }

    /**
     * Events not listed here fall to else and are ignored.
     */
    fun dispatchUiEvent(event: ItemSelectorUiEvent) {
        when (event) {
            is ItemSelected -> select(event.selectionItem)
            is ItemDeselected -> deselect(event.selectionItem)
            is ItemRemoved -> deselect(event.selectionItem)
            is QuantityChanged ->
                if (event.quantityRestrictionState == QuantityRestrictionState.MAX_REACHED) snack(MaxQuantityReached) else setQuantity(event.quantity)
            is ButtonStepperChanged -> setQuantity(event.quantity)
            is StepperChanged -> setQuantity(event.quantity)
            AddToBasketClicked -> addToBasket()
            // Cancelling counts as an answer, so the next add passes the consent check and goes to
            // the basket.
            ConsentDialogCanceled -> consentAnswered = true
            // Continue closes the selector through the basket action stream rather than through
            // navigation.
            ContinueClicked -> _basketActionEventData.value = CloseSelector
            is DismissRequested -> _analyticsEvent.value = SingleLiveEvent("item_selector_dismiss_requested source=${event.source}")
            is BasketActionHandled -> _basketActionEventData.value = event.action.copy(isHandled = true)
            is AllergenPdfClicked -> _navigationEvent.value = SingleLiveEvent(NavigationEvent.ProductDetails.Pdf(event.pdfUrl))
            // Republishes the unchanged state so observers redraw.
            RefreshBasket -> publish()
            else -> Unit
        }
    }

    /**
     * Adds the option to its choice: a single choice swaps its pick, a multi choice grows until
     * maxChoices, and beyond that a message is shown and the selection stays as it was.
     */
    private fun select(option: SelectionItem) {
        // An option whose groupId matches none of the shown item's choices is ignored.
        val choice = item?.customisations?.find { it.id == option.groupId } ?: return
        val inChoice = selected.filter { it.groupId == choice.id }
        selected = when {
            // With A picked in a single choice, picking B removes A and adds B.
            choice.maxChoices == 1 -> selected - inChoice.toSet() + option
            // With maxChoices 3, a third pick is added; a fourth falls to else.
            inChoice.size < choice.maxChoices -> selected + option
            else -> {
                snack(ShowMessage(UiText.resource(R.string.item_selector_max_choices, choice.maxChoices, choice.name)))
                return
            }
        }
        // The marker clears only at the minimum, e.g. with min 2 a single pick keeps the choice
        // marked.
        if (selected.count { it.groupId == choice.id } >= choice.minChoices) missingChoiceIds = missingChoiceIds - choice.id
        // Publishes before scrolling, so positionOf looks up rows that include the new pick.
        val data = publish()
        // A full choice moves the list on to the next one.
        if (selected.count { it.groupId == choice.id } == choice.maxChoices) {
            // The choice after this one in the item's order; the last choice has none, so nothing
            // scrolls.
            val next = item!!.customisations.getOrNull(item!!.customisations.indexOf(choice) + 1) ?: return
            _progressScrollEvent.value = SingleLiveEvent(data.positionOf(next.id) to data.rows.size)
        }
    }

    /**
     * Removes every entry with that id. Missing markers are not re-added here; they are only
     * recomputed on add.
     */
    private fun deselect(option: SelectionItem) {
        selected = selected.filterNot { it.id == option.id }
        publish()
    }

    /**
     * A value above max shows a message and is clamped to max; a value below 1 becomes 1 silently.
     * For example, max 5 and 7 requested give a message and a quantity of 5.
     */
    private fun setQuantity(requested: Int) {
        val max = item?.maxQuantity ?: return
        if (requested > max) snack(MaxQuantityReached)
        quantity = requested.coerceIn(1, max)
        publish()
    }

    /**
     * The checks run in order (open restaurant, minimums, consent), and the first one that fails
     * stops the add.
     */
    private fun addToBasket() {
        val item = item ?: return
        if (!item.restaurantIsOpen) return snack(ItemOffline)
        // Every choice picked fewer times than its minimum; a choice with minimum 0 is never
        // listed.
        val missing = item.customisations.filter { c -> selected.count { it.groupId == c.id } < c.minChoices }
        if (missing.isNotEmpty()) {
            // Replaces the markers with exactly the current shortfall.
            missingChoiceIds = missing.map { it.id }.toSet()
            val data = publish()
            // Sends the first missing choice's row for scrolling, plus all missing choice names
            // joined with ", ".
            _basketActionEventData.value = MissingRequiredItems(data.positionOf(missing.first().id), missing.joinToString { it.name })
            return
        }
        if (item.requiresConsent && !consentAnswered) {
            _navigationEvent.value = SingleLiveEvent(SensitiveInformationConsent)
            return
        }
        // The item's id comes first, followed by the option ids in the order they were picked.
        val productIds = listOf(item.id) + selected.map { it.id }
        val context = BasketContext(quantity)
        val trackingData = "item=${item.id} options=${selected.size} quantity=$quantity"
        val basketProductId = item.basketProductId
        // With no existing line, the result is a new line. If the option set equals the line's
        // (order and duplicates ignored), it is an update, e.g. when only the quantity changed.
        // Otherwise the line is replaced with the new id list.
        _basketActionEventData.value = when {
            basketProductId == null -> AddItems(context, productIds, trackingData)
            selected.map { it.id }.toSet() == item.selectedOptionIds.toSet() ->
                UpdateItem(context, basketProductId, PRODUCT_SOURCE, selected.isNotEmpty(), false, trackingData)
            else -> ReplaceItems(productIds, basketProductId, PRODUCT_SOURCE, selected.isNotEmpty(), false, context, trackingData)
        }
    }

    private fun snack(event: SnackBarEvent) {
        _snackBarEvent.value = SingleLiveEvent(event)
    }

    /**
     * Returns the published list data so callers can look up row positions in exactly what
     * observers received. It requires an item.
     */
    private fun publish(): ItemSelectorData {
        val item = item!!
        val data = ItemSelectorData(item, selected, missingChoiceIds)
        _displayItemSelectorDataWithFeatures.value = data
        // The total is (base price + option prices) × quantity, e.g. (8.0 + 1.5 + 0.5) × 2 = 20.0.
        // The button is an update when a basket line exists, and it is disabled for a
        // fallback-error item.
        _displayItemSelectorButtonData.value = ItemSelectorButtonData(
            quantity = quantity,
            maxQuantity = item.maxQuantity,
            totalPrice = (item.price + selected.sumOf { it.price }) * quantity,
            isUpdate = item.basketProductId != null,
            isEnabled = !item.displayFallbackError,
        )
        return data
    }

    private companion object {
        /**
         * The source sent with update and replace actions.
         */
        const val PRODUCT_SOURCE = "menu"
    }
}
