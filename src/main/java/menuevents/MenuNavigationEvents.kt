// Where the menu search asks to go, on BasketViewModel's navigationEvent beside the group-ordering screens' events.
package menuevents

import events.GroupOrderNavigationEvent
import menumodel.ItemAction
import menumodel.SensitiveItemAction

object OpenAddressAutocomplete : GroupOrderNavigationEvent
object ShowOrderingDialog : GroupOrderNavigationEvent
data class ShowPreorderExperience(val partnerName: String) : GroupOrderNavigationEvent
/** A menu event to send back to the view model once the screen is ready for it. */
data class DispatchUiEvent(val uiEvent: MenuUiEvent) : GroupOrderNavigationEvent
data class ShowSensitiveInfoConsent(val itemOrigin: SensitiveItemAction) : GroupOrderNavigationEvent
/** An item to open through the item flow (logged, then its action sent back to the view model). */
data class OpenItemFlow(val action: ItemAction) : GroupOrderNavigationEvent
/** The group order [groupOrderArgs] (its id) to show. */
data class OpenGroupOrdering(val groupOrderArgs: String) : GroupOrderNavigationEvent
