package bundles

import android.os.Bundle
import androidx.core.os.BundleCompat
import java.io.Serializable

/** Reads typed values out of a Bundle on every API level. */
object BundleReader {
    fun <T : Serializable> read(bundle: Bundle, key: String, type: Class<T>): T? =
        BundleCompat.getSerializable(bundle, key, type)
}
