// The messages the item selector shows over its list.
package itemselector

import text.UiText

sealed interface SnackBarEvent

object MaxQuantityReached : SnackBarEvent
object MaxQuantityReachedUntracked : SnackBarEvent
object ItemOffline : SnackBarEvent
object ShowBanner : SnackBarEvent
object MaxNotesReached : SnackBarEvent
object CustomizationReview : SnackBarEvent
object CustomizationApplied : SnackBarEvent
data class ShowMessage(val message: UiText?) : SnackBarEvent
