/*
 * Lets the notes sheet's product travel in a Parcel. All four strings are written and read in the
 * same fixed order: basketId, productId, productName, notes.
 */
package basket

import android.os.Parcel
import android.os.Parcelable

/** The basket product whose customer notes the notes sheet edits, with its notes so far. */
data class BasketNotesData(
    val basketId: String,
    val productId: String,
    val productName: String,
    val notes: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(basketId)
        dest.writeString(productId)
        dest.writeString(productName)
        dest.writeString(notes)
    }

    companion object CREATOR : Parcelable.Creator<BasketNotesData> {
        /**
         * The constructor's argument order must match the write order above, and a null string
         * read throws at its !! check.
         */
        override fun createFromParcel(parcel: Parcel) =
            BasketNotesData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<BasketNotesData>(size)
    }
}
