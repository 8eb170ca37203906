// The menu search's events: what the user does (sent to BasketViewModel) and the snackbars it answers with.
package menuevents

import com.renvalio.menu.viewmodel.BasketUiEvent
import menumodel.DisplaySearchItem
import menumodel.ItemAction
import text.UiText

/** A menu screen's action, handed to BasketViewModel.dispatchUiEvent. */
interface MenuUiEvent : BasketUiEvent

object SearchScreenOpened : MenuUiEvent
data class SearchQueryChanged(val query: String) : MenuUiEvent
object RetrySearch : MenuUiEvent
data class OpenItemEvent(val action: ItemAction.Open) : MenuUiEvent
data class ItemActionEvent(val action: ItemAction) : MenuUiEvent
data class UndoItemRemoval(val removedItem: DisplaySearchItem) : MenuUiEvent
object BasketTrayClicked : MenuUiEvent
object BasketTrayDismissed : MenuUiEvent
object GroupBasketTrayClicked : MenuUiEvent
data class TopUpOverlayClicked(val prompt: String) : MenuUiEvent
object SensitiveInfoConsentResult : MenuUiEvent

/** A snackbar the view model asks for. */
interface SearchSnackbarEvent
data class ShowMessageSnackbar(val message: UiText?) : SearchSnackbarEvent
data class ShowItemRemovedSnackbar(val removedItem: DisplaySearchItem) : SearchSnackbarEvent
object ShowBasketSnackbar : SearchSnackbarEvent
data class AddressSelected(val address: String) : MenuUiEvent
