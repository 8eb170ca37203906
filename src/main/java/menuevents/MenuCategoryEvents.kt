// The menu category screen's events: what the user does (sent to MenuViewModel), where it asks to
// go (beside the menu search's navigation events), and the messages it keeps on screen.
package menuevents

import android.os.Parcel
import android.os.Parcelable
import events.GroupOrderNavigationEvent
import menumodel.BasketItemAction
import menumodel.CategoryClick
import menumodel.DisplayCategory
import menumodel.ProductAction
import text.UiText

/** Shows category [categoryId] of restaurant [restaurantId]: the products [itemIds]; the rest is handed on to the screens it opens. */
data class LoadCategory(
    val categoryId: String,
    val restaurantId: String,
    val itemIds: List<String>,
    val phoneNumber: String,
    val allergenUrl: String,
    val showGridLayout: Boolean,
) : MenuUiEvent

/** Filters the category [parentCategoryId] to its sub-category [itemSubCategoryId] ([selected]) or back to all of it. */
data class ToggleSubCategory(val parentCategoryId: String, val itemSubCategoryId: String, val selected: Boolean, val subCategoryLevel: Int) : MenuUiEvent, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentCategoryId); dest.writeString(itemSubCategoryId); dest.writeInt(if (selected) 1 else 0); dest.writeInt(subCategoryLevel)
    }

    companion object CREATOR : Parcelable.Creator<ToggleSubCategory> {
        override fun createFromParcel(parcel: Parcel) = ToggleSubCategory(parcel.readString()!!, parcel.readString()!!, parcel.readInt() == 1, parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<ToggleSubCategory>(size)
    }
}

/** Loads restaurant [restaurantId]'s menu for its landing page: the categories to showcase and the basket. */
data class LoadMenu(val restaurantId: String) : MenuUiEvent

data class TrackCategoryClick(val categoryClick: CategoryClick) : MenuUiEvent
data class ProductClicked(val action: ProductAction.Select) : MenuUiEvent
data class AddToBasket(val action: BasketItemAction) : MenuUiEvent
object RetryLoading : MenuUiEvent
data class SearchClicked(val restaurantId: String) : MenuUiEvent
object SensitiveInfoConsentGiven : MenuUiEvent
object TempOfflineAcknowledged : MenuUiEvent
data class GroupActivationChanged(val isGroupActivated: Boolean) : MenuUiEvent

object OpenPromo : GroupOrderNavigationEvent
object NavigateBack : GroupOrderNavigationEvent
object ShowPreorderInfo : GroupOrderNavigationEvent
data class OpenMenuSearch(val restaurantId: String) : GroupOrderNavigationEvent

/** A sub-category of its own sub-categories, opened as a screen of its own at [categoryLevel]. */
data class OpenSubCategory(val category: DisplayCategory, val phoneNumber: String, val allergenUrl: String, val showGridLayout: Boolean, val categoryLevel: Int) : GroupOrderNavigationEvent

/** The restaurant is temporarily offline: [message] stays on screen while [isShown], until acknowledged. */
data class TempOffline(val message: UiText, val isShown: Boolean)

/** The restaurants allowed the grid layout are to be brought up to date. */
object UpdateAllowSet
