// The menu search's display models: the matching items, the search's result state, and the basket tray.
package menumodel

import android.os.Parcel
import android.os.Parcelable

/** A menu item matching the search, with the quantity of it in the basket. */
data class DisplaySearchItem(val id: String, val name: String, val description: String, val price: String, val quantity: Int)

/** What the search shows: nothing asked yet, the matching items, no matches, or a failed search. */
sealed class DisplaySearchItems {
    object Idle : DisplaySearchItems()
    data class Results(val items: List<DisplaySearchItem>) : DisplaySearchItems()
    object NoResults : DisplaySearchItems()
    object Error : DisplaySearchItems()
}

/** The basket tray: the basket's item count and total; hidden while empty or dismissed. */
data class DisplayBasketTray(val itemCount: Int, val total: String, val isDismissed: Boolean = false, val isGroup: Boolean = false, val topUpOverlay: DisplayTopUpOverlay? = null)

/** The prompt to add more to reach the minimum order. */
data class DisplayTopUpOverlay(val prompt: String) {
    fun text() = prompt
}

enum class ItemTrackingType { SEARCH }

/** What the user does with an item: open it, or set its quantity in the basket. */
sealed class ItemAction : Parcelable {
    abstract val item: DisplaySearchItem

    data class Open(override val item: DisplaySearchItem, val restaurantId: String) : ItemAction()
    data class Update(override val item: DisplaySearchItem, val quantity: Int, val trackingType: ItemTrackingType) : ItemAction()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(item.id); dest.writeString(item.name); dest.writeString(item.description); dest.writeString(item.price); dest.writeInt(item.quantity)
        when (this) {
            is Open -> { dest.writeInt(0); dest.writeString(restaurantId) }
            is Update -> { dest.writeInt(1); dest.writeInt(quantity) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ItemAction> {
        override fun createFromParcel(parcel: Parcel): ItemAction {
            val item = DisplaySearchItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            return if (parcel.readInt() == 0) Open(item, parcel.readString()!!) else Update(item, parcel.readInt(), ItemTrackingType.SEARCH)
        }

        override fun newArray(size: Int) = arrayOfNulls<ItemAction>(size)
    }
}

/** An item action held back until the user gives consent for the item's sensitive information. */
typealias SensitiveItemAction = ItemAction
