package events

import basket.BasketAction
import com.renvalio.menu.viewmodel.BasketUiEvent

/** New customer notes for one basket product, from the item-selector notes dialog. */
data class UpdateCustomerNotes(val basketProductId: String, val value: String) : BasketUiEvent

/** A change to one basket product. */
data class UpdateBasketProduct(val basketProductId: String, val action: BasketAction) : BasketUiEvent
