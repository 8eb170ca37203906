package notes

import android.os.Parcel
import android.os.Parcelable

/** The basket product whose notes the item-selector notes dialog edits, with the notes it has. */
data class NotesData(val basketProductId: String, val productName: String, val customerNotes: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(basketProductId)
        dest.writeString(productName)
        dest.writeString(customerNotes)
    }

    companion object CREATOR : Parcelable.Creator<NotesData> {
        override fun createFromParcel(parcel: Parcel) = NotesData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<NotesData>(size)
    }
}
