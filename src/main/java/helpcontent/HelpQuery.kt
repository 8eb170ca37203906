package helpcontent

import android.os.Parcel
import android.os.Parcelable

/**
 * A question the user answered on the way to the help form, with the answer.
 */
data class HelpQuery(val question: String, val answer: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question)
        dest.writeString(answer)
    }

    companion object CREATOR : Parcelable.Creator<HelpQuery> {
        override fun createFromParcel(parcel: Parcel) = HelpQuery(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<HelpQuery>(size)
    }
}
