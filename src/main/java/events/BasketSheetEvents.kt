package events

import basket.BasketChanges
import com.renvalio.menu.viewmodel.BasketUiEvent

/** The substitution preferences confirmed in the substitutions sheet. */
data class ApplyBasketChanges(val basketChanges: BasketChanges) : BasketUiEvent

/** A branded product's quantity raised to [productQuantity]. */
data class BrandedProductAdded(val productTid: String, val productQuantity: Int) : BasketUiEvent

/** A branded product's quantity lowered to [productQuantity]. */
data class BrandedProductRemoved(val productTid: String, val productQuantity: Int) : BasketUiEvent
