package freeitems

/** A free item offered with an item: added to the basket, or declined. */
sealed interface FreeItemEvent {
    data class AddedToBasket(val productId: String) : FreeItemEvent
    data class Declined(val productId: String) : FreeItemEvent
}
