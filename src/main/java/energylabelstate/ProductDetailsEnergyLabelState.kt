// What the product-details energy label sheet shows, and the events its view model takes.
package energylabelstate

import java.io.Serializable

/** The product [title], its energy class (e.g. "A++"), and the label's image. */
data class ProductDetailsEnergyLabelDetailsState(
    val title: String,
    val energyClass: String,
    val labelImageUrl: String,
) : Serializable

sealed class ProductDetailsEnergyLabelUiEvent {
    /** Fills the sheet with [state] before it opens. */
    data class Show(val state: ProductDetailsEnergyLabelDetailsState) : ProductDetailsEnergyLabelUiEvent()
}
