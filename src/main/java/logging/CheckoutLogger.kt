package logging

import android.util.Log
import javax.inject.Inject

/** Logs what goes wrong in checkout and payment. */
class CheckoutLogger @Inject constructor() {
    fun warn(message: String) {
        Log.w("Checkout", message)
    }
}
