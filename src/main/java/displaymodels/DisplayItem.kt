// A menu item as the item selector shows it: its choices and their options, price and quantity limits.
package displaymodels

import displaymodels.QuantityRestrictionState

data class Offers(val hasBogohpOffer: Boolean, val hasBogofOffer: Boolean)

/** One option of a choice; [groupId] names the choice it belongs to. */
data class SelectionItem(val id: String, val groupId: String, val name: String, val price: Double)

/** A choice of the item: at least [minChoices] and at most [maxChoices] of its [options]. */
data class Customisation(val id: String, val name: String, val minChoices: Int, val maxChoices: Int, val options: List<SelectionItem>)

data class DisplayItem(
    val id: String,
    val name: String,
    val description: String,
    val price: Double,
    val quantity: Int,
    val maxQuantity: Int,
    val offers: Offers,
    val restaurantIsOpen: Boolean,
    val requiresConsent: Boolean,
    val customisations: List<Customisation>,
    val displayFallbackError: Boolean,
    /** The basket line this item opens (its option ids preselected), null for a new add. */
    val basketProductId: String? = null,
    val selectedOptionIds: List<String> = emptyList(),
) {
    val hasDescription get() = description.isNotBlank()
    val quantityRestrictionState
        get() = if (quantity >= maxQuantity) QuantityRestrictionState.MAX_REACHED else QuantityRestrictionState.AVAILABLE
}

fun DisplayItem.hasDeal() = offers.hasBogofOffer || offers.hasBogohpOffer
