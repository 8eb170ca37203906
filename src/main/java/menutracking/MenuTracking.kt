// The item selector's analytics events and where its basket actions start from.
package menutracking

import android.os.Parcel
import android.os.Parcelable

/** The screen an item selector was opened from, sent with its basket requests. */
data class BasketActionOriginTracking(val origin: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(origin)

    companion object CREATOR : Parcelable.Creator<BasketActionOriginTracking> {
        override fun createFromParcel(parcel: Parcel) = BasketActionOriginTracking(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<BasketActionOriginTracking>(size)
    }
}

fun itemSelectorViewedEvent() = "item_selector_viewed"
fun itemSelectorDismissedEvent() = "item_selector_dismissed"
fun itemSelectorClosedEvent() = "item_selector_closed"
fun itemAddedEvent() = "item_added"
fun emptyBasketUpdateEvent() = "empty_basket_update"
fun maxQuantityReachedEvent() = "max_quantity_reached"
fun requiredItemsMissingEvent() = "required_items_missing"
