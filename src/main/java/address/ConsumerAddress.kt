/*
 * Lets a saved address travel in a Parcel: writeToParcel writes line and then postcode, and
 * CREATOR reads them back in that same order.
 */
package address

import android.os.Parcel
import android.os.Parcelable

/** One of the consumer's saved addresses. */
data class ConsumerAddress(val line: String, val postcode: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(line)
        dest.writeString(postcode)
    }

    companion object CREATOR : Parcelable.Creator<ConsumerAddress> {
        /**
         * The reads must follow the write order, and a null string read from the parcel throws at
         * the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = ConsumerAddress(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ConsumerAddress>(size)
    }
}
