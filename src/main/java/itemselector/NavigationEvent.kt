// The sheets and screens the item selector opens.
package itemselector

import displaymodels.QuantityRestrictionState
import descriptionstate.ProductDetailsDescriptionDisplayState
import energylabelstate.ProductDetailsEnergyLabelDetailsState
import notes.NotesData

/**
 * Only the ProductDetails events are nested here. ProductInfo, SensitiveInformationConsent and
 * ItemNotes implement the interface at top level, which a sealed interface allows in the same
 * package and module.
 */
sealed interface NavigationEvent {
    /**
     * A when over ProductDetails needs exactly these four cases.
     */
    sealed interface ProductDetails : NavigationEvent {
        object DepositInfo : ProductDetails
        data class Description(val state: ProductDetailsDescriptionDisplayState) : ProductDetails
        data class EnergyLabel(val state: ProductDetailsEnergyLabelDetailsState) : ProductDetails
        data class Pdf(val pdfUrl: String) : ProductDetails
    }
}

/**
 * The price arrives already formatted as text, unlike ItemDisplayed's Double price.
 */
data class ProductInfo(
    val name: String,
    val description: String,
    val price: String,
    val defaultImageUrl: String,
    val images: List<String>,
    val quantityRestrictionState: QuantityRestrictionState,
) : NavigationEvent

object SensitiveInformationConsent : NavigationEvent

data class ItemNotes(val notes: NotesData) : NavigationEvent
