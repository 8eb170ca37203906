/*
 * Shows a short toast through the injected application context, so callers need no activity of
 * their own.
 */
package Dv

import android.content.Context
import android.widget.Toast
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Shows short toasts. */
class Toaster @Inject constructor(@ApplicationContext private val context: Context) {
    fun show(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
