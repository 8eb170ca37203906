// What the product-details description sheet shows, and the events its view model takes.
package descriptionstate

data class ProductDetailsDescriptionDisplayState(val title: String, val description: String)

sealed class ProductDetailsDescriptionUiEvent {
    /** Fills the sheet with [state] before it opens. */
    data class Show(val state: ProductDetailsDescriptionDisplayState) : ProductDetailsDescriptionUiEvent()
}
