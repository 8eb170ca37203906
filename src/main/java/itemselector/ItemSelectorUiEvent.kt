// The item selector's user actions and the requests it hands to the shared items view model.
package itemselector

import displaymodels.QuantityRestrictionState
import basketmodels.BasketContext
import displaymodels.Offers
import displaymodels.SelectionItem
import freeitems.FreeItemEvent
import menutracking.BasketActionOriginTracking

/** An action of the item selector, handed to ItemSelectorViewModel or MenuItemsViewModel. */
interface ItemSelectorUiEvent

/**
 * Events without data are objects, so each has one instance and matches with ==. Events with data
 * are data classes and compare by their fields.
 */
object AddToBasketClicked : ItemSelectorUiEvent
object AddMoreClicked : ItemSelectorUiEvent
object ModifyClicked : ItemSelectorUiEvent
object RetryClicked : ItemSelectorUiEvent
object ContinueClicked : ItemSelectorUiEvent
object RefreshBasket : ItemSelectorUiEvent
object ConsentDialogCanceled : ItemSelectorUiEvent
object CustomizationReviewDismissed : ItemSelectorUiEvent
/**
 * fromSnackbar separates a review opened from a snackbar from one opened elsewhere.
 */
data class ReviewCustomizationsClicked(val fromSnackbar: Boolean) : ItemSelectorUiEvent
data class DismissRequested(val source: String) : ItemSelectorUiEvent
data class ItemSelected(val selectionItem: SelectionItem) : ItemSelectorUiEvent
data class ItemDeselected(val selectionItem: SelectionItem) : ItemSelectorUiEvent
data class ItemRemoved(val selectionItem: SelectionItem) : ItemSelectorUiEvent
data class QuantityChanged(val quantity: Int, val quantityRestrictionState: QuantityRestrictionState) : ItemSelectorUiEvent
/**
 * ButtonStepperChanged and StepperChanged carry only a quantity, so the event's type alone tells
 * which stepper sent it.
 */
data class ButtonStepperChanged(val quantity: Int) : ItemSelectorUiEvent
data class StepperChanged(val quantity: Int) : ItemSelectorUiEvent
/**
 * parentId is nullable; a line without a parent passes null.
 */
data class QuantityUpdated(val basketProductId: String, val parentId: String?, val withCustomizations: Boolean) : ItemSelectorUiEvent
data class AllergenPdfClicked(val itemId: String, val pdfUrl: String) : ItemSelectorUiEvent
/**
 * Carries the AddItems that was acted on; AddItems has an isHandled flag that defaults to false.
 */
data class BasketActionHandled(val action: AddItems) : ItemSelectorUiEvent
/**
 * productOrComplexExternalId is used as it stands.
 */
data class ItemNotesUpdated(val productOrComplexExternalId: String) : ItemSelectorUiEvent

data class NoteChanged(val note: String, val productId: String) : ItemSelectorUiEvent
data class FreeItemChanged(val freeItemEvent: FreeItemEvent) : ItemSelectorUiEvent
/**
 * Carries a ready-made event string rather than a typed event.
 */
data class TrackAnalytics(val event: String) : ItemSelectorUiEvent
/**
 * Unlike MissingRequiredItems, this carries only the details and no row position.
 */
data class RequiredItemsMissing(val details: String) : ItemSelectorUiEvent
data class ItemDisplayed(
    val id: String,
    val name: String,
    val offers: Offers,
    val price: Double,
    val quantity: Int,
    val hasDescription: Boolean,
    val restaurantIsOpen: Boolean,
    val hasCustomisations: Boolean,
    val displayFallbackError: Boolean,
    val origin: BasketActionOriginTracking,
    val quantityRestrictionState: QuantityRestrictionState,
    val hasDeal: Boolean,
) : ItemSelectorUiEvent
/**
 * Mirrors AddItems and adds origin and isProductDetailsItem. productIds is the item's id followed
 * by its chosen options' ids.
 */
data class AddItemsToBasket(
    val basketContext: BasketContext,
    val productIds: List<String>,
    val origin: BasketActionOriginTracking,
    val isProductDetailsItem: Boolean,
    val trackingData: String,
) : ItemSelectorUiEvent
/**
 * Mirrors UpdateItem with origin and isProductDetailsItem added; the free-item field is left out.
 */
data class UpdateBasketItem(
    val basketContext: BasketContext,
    val productId: String,
    val productSource: String,
    val hasCustomisations: Boolean,
    val isFreeItem: Boolean,
    val origin: BasketActionOriginTracking,
    val isProductDetailsItem: Boolean,
    val trackingData: String,
) : ItemSelectorUiEvent
/**
 * Mirrors ReplaceItems with isProductDetailsItem added, but unlike the other two it carries no
 * origin.
 */
data class ReplaceBasketItems(
    val productIds: List<String>,
    val productId: String,
    val productSource: String,
    val hasCustomisations: Boolean,
    val isFreeItem: Boolean,
    val basketContext: BasketContext,
    val isProductDetailsItem: Boolean,
    val trackingData: String,
) : ItemSelectorUiEvent
