package call

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * What RtaCallService needs to start a call: the screen the notification opens ([intent]), the
 * assistant's name, where the realtime server is and the credentials, and the session's context.
 */
class RtaCallArgs(
    val intent: Intent,
    val name: String,
    val apiKey: String,
    val secure: Boolean,
    val host: String,
    val path: String,
    val token: String,
    val transcript: Boolean,
    val userId: String?,
    val locale: String,
    val latitude: Double?,
    val longitude: Double?,
    val city: String?,
    val basketInfo: String?,
    val sessionToken: String?,
    val voice: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intent, flags)
        // writeValue tags each value with its type, so nulls and boxed Booleans and Doubles come
        // back intact. This order must match the constructor's parameter order, because
        // createFromParcel reads the values back in that order.
        listOf(name, apiKey, secure, host, path, token, transcript, userId, locale, latitude, longitude, city, basketInfo, sessionToken, voice)
            .forEach(dest::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<RtaCallArgs> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(source: Parcel): RtaCallArgs {
            val intent = source.readParcelable<Intent>(Intent::class.java.classLoader)!!
            fun <T> next(): T = source.readValue(RtaCallArgs::class.java.classLoader) as T
            // Each next() reads the following value and casts it to the matching parameter's type
            // without a check. A field moved in only one of the two places therefore fails only at
            // run time.
            return RtaCallArgs(intent, next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next())
        }

        override fun newArray(size: Int) = arrayOfNulls<RtaCallArgs>(size)
    }
}
