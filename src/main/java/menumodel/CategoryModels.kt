// The menu category screen's display models: the category and its sub-categories, what the screen
// shows of them, and the actions on its products.
package menumodel

import android.os.Parcel
import android.os.Parcelable
import displaymodels.DisplayItem
import displaymodels.Offers
import text.UiText

/** Where the menu screen was opened from. */
enum class MenuOrigin : Parcelable {
    DEFAULT, HIGHLIGHTS;

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<MenuOrigin> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<MenuOrigin>(size)
    }
}

/** The offer a category announces: none, a plain offer text, or an exclusive offer (a banner while that experiment is on). */
sealed class CategoryOfferMessage : Parcelable {
    object None : CategoryOfferMessage()
    data class Standard(val text: String) : CategoryOfferMessage()
    data class Exclusive(val text: String) : CategoryOfferMessage()

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.simpleName)
        dest.writeString((this as? Standard)?.text ?: (this as? Exclusive)?.text)
    }

    companion object CREATOR : Parcelable.Creator<CategoryOfferMessage> {
        override fun createFromParcel(parcel: Parcel): CategoryOfferMessage {
            val kind = parcel.readString()
            val text = parcel.readString().orEmpty()
            return when (kind) {
                "Standard" -> Standard(text)
                "Exclusive" -> Exclusive(text)
                else -> None
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<CategoryOfferMessage>(size)
    }
}

/** A menu category (or sub-category) with the ids of the products it lists; [isSelected] while its chip filters the list. */
data class DisplayCategory(
    val id: String,
    val name: UiText,
    val itemIds: List<String>,
    val offerBogof: Boolean = false,
    val offerBogohp: Boolean = false,
    val offerMessage: CategoryOfferMessage = CategoryOfferMessage.None,
    val hasSubCategories: Boolean = false,
    val isSelected: Boolean = false,
)

/** The products the list shows; [isUpdated] once a sub-category toggle changed them. */
data class CategoryListState(val items: List<DisplayItem>, val isUpdated: Boolean = false)

/** What the category screen shows. */
data class CategoryScreenState(
    val menuTitle: String,
    val category: DisplayCategory,
    val parentCategory: DisplayCategory?,
    val restaurantId: String,
    val subCategories: List<DisplayCategory>,
    val listState: CategoryListState,
)

/** A tap on a category, for analytics: a sub-category chip at [level]. */
sealed class CategoryClick {
    data class SubCategory(val category: DisplayCategory, val level: Int) : CategoryClick()
}

/** What the user does with a product of the category: open it, add one to the basket, or take one out. */
sealed class ProductAction : Parcelable {
    abstract val product: DisplayItem
    abstract val origin: MenuOrigin

    data class Select(override val product: DisplayItem, val restaurantId: String, val offerBogof: Boolean, val offerBogohp: Boolean, val position: Int, override val origin: MenuOrigin) : ProductAction()
    data class QuickAdd(override val product: DisplayItem, val position: Int, override val origin: MenuOrigin) : ProductAction()
    data class QuickRemove(override val product: DisplayItem, val position: Int, override val origin: MenuOrigin) : ProductAction()

    override fun describeContents() = 0

    /** Only adds and removals travel in a bundle (held back for consent): the product's row and the action's place. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this is QuickRemove) 1 else 0)
        dest.writeString(product.id); dest.writeString(product.name); dest.writeString(product.description)
        dest.writeDouble(product.price); dest.writeInt(product.quantity)
        dest.writeInt((this as? QuickAdd)?.position ?: (this as? QuickRemove)?.position ?: (this as Select).position)
        dest.writeString(origin.name)
    }

    companion object CREATOR : Parcelable.Creator<ProductAction> {
        override fun createFromParcel(parcel: Parcel): ProductAction {
            val remove = parcel.readInt() == 1
            val product = DisplayItem(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readDouble(), parcel.readInt(),
                Int.MAX_VALUE, Offers(hasBogohpOffer = false, hasBogofOffer = false), true, false, emptyList(), false,
            )
            val position = parcel.readInt()
            val origin = MenuOrigin.valueOf(parcel.readString()!!)
            return if (remove) QuickRemove(product, position, origin) else QuickAdd(product, position, origin)
        }

        override fun newArray(size: Int) = arrayOfNulls<ProductAction>(size)
    }
}

/** A basket change held back until the user gives consent for the product's sensitive information. */
typealias BasketItemAction = ProductAction
