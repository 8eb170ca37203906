// What the item selector decided to do with the basket, for the sheet to carry out.
package itemselector

import basketmodels.BasketContext
import freeitems.FreeItemEvent

sealed interface BasketActionEvent

/** Adds the item: [productIds] is the item's id followed by its chosen options' ids. */
data class AddItems(
    val basketContext: BasketContext,
    val productIds: List<String>,
    val trackingData: String,
    val addedFreeItem: FreeItemEvent.AddedToBasket? = null,
    val isHandled: Boolean = false,
) : BasketActionEvent

/** Sets the quantity of the basket line [productId], its options unchanged. */
data class UpdateItem(
    val basketContext: BasketContext,
    val productId: String,
    val productSource: String,
    val hasCustomisations: Boolean,
    val isFreeItem: Boolean,
    val trackingData: String,
    val addedFreeItem: FreeItemEvent.AddedToBasket? = null,
) : BasketActionEvent

/** Replaces the basket line [productId] by the item with other options ([productIds] as in AddItems). */
data class ReplaceItems(
    val productIds: List<String>,
    val productId: String,
    val productSource: String,
    val hasCustomisations: Boolean,
    val isFreeItem: Boolean,
    val basketContext: BasketContext,
    val trackingData: String,
) : BasketActionEvent

/** A required choice has too few options picked: [position] is its row, [details] its name. */
data class MissingRequiredItems(val position: Int, val details: String) : BasketActionEvent
data class ScrollToRequiredItem(val position: Int, val details: String) : BasketActionEvent
object CloseSelector : BasketActionEvent
data class FreeItemDeclined(val freeItem: FreeItemEvent) : BasketActionEvent
