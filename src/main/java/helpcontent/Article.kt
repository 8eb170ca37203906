/*
 * Holds a help article's id and title, written to a Parcel so it can travel in a Bundle or Intent.
 */
package helpcontent

import android.os.Parcel
import android.os.Parcelable

/**
 * The help article a contact request starts from.
 */
data class Article(val id: String, val title: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * The fields are written as id then title, and createFromParcel must read them back in that
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Article> {
        /**
         * A parcel missing either string throws on !! rather than yielding a null field.
         */
        override fun createFromParcel(parcel: Parcel) = Article(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Article>(size)
    }
}
