package basketevents

import analytics.ContactOrigin
import com.renvalio.menu.viewmodel.BasketUiEvent

/** New customer notes for one basket product. */
data class CustomerNotesUpdated(val basketId: String, val productId: String, val notes: String) : BasketUiEvent

/** Contact us opened for a basket product, from [origin]. */
data class ContactUsClicked(val basketProductId: String, val origin: ContactOrigin) : BasketUiEvent
