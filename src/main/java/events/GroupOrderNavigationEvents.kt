package events

import basket.BasketNotesData
import basket.ErrorMessage
import com.renvalio.menu.viewmodel.BasketUiEvent
import menutracking.BasketActionOriginTracking

/** Where the group-ordering flow (and the menu search, menuevents) sends the user outside its own screens. */
interface GroupOrderNavigationEvent

/** Back to the app's home. */
object OpenHome : GroupOrderNavigationEvent

/** The explanation of group orders. */
object ShowGroupOrderDialog : GroupOrderNavigationEvent

/** The age check before an age-restricted order. */
object ShowAgeVerification : GroupOrderNavigationEvent

object OpenAccount : GroupOrderNavigationEvent

class OpenDetails(private val details: String) : GroupOrderNavigationEvent {
    fun details() = details
}

class OpenLocationSearch(private val areaId: String, private val latitude: Double, private val longitude: Double) : GroupOrderNavigationEvent {
    fun areaId() = areaId
    fun latitude() = latitude
    fun longitude() = longitude
}

class ShowBasketNote(private val note: BasketNotesData) : GroupOrderNavigationEvent {
    fun note() = note
}

/** The item selector for an item, with the arguments of ItemSelector.newInstance. */
data class ShowItemSelector(
    val isComplexItem: Boolean,
    val hasBogofOffer: Boolean,
    val hasBogohpOffer: Boolean,
    val basketActionOriginTracking: BasketActionOriginTracking,
    val restaurantAllergenUrl: String,
    val restaurantPhoneNumber: String,
    val restaurantSeoName: String,
    val isProductDetailsItem: Boolean,
    val isInvisibleToolbarWorkaroundEnabled: Boolean,
) : GroupOrderNavigationEvent

/** The error [message] was shown. */
data class ShowMessageShown(val message: ErrorMessage) : BasketUiEvent
