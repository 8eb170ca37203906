package basket

/** A change to one product of the basket. */
sealed class BasketAction {
    data class ProductUpdate(val isContactUsEnabled: Boolean) : BasketAction()
}
