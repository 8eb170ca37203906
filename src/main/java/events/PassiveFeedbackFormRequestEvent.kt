/*
 * Carries a feedback form request between screens as a hand-written Parcelable.
 */
package events

import android.os.Parcel
import android.os.Parcelable

/** A screen's request for the passive feedback form [formId]. */
data class PassiveFeedbackFormRequestEvent(val formId: String, val screenName: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes formId and then screenName; createFromParcel must read them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(formId)
        dest.writeString(screenName)
    }

    companion object CREATOR : Parcelable.Creator<PassiveFeedbackFormRequestEvent> {
        /**
         * Both reads are asserted non-null, since writeToParcel writes two non-null strings.
         */
        override fun createFromParcel(parcel: Parcel) = PassiveFeedbackFormRequestEvent(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<PassiveFeedbackFormRequestEvent>(size)
    }
}
