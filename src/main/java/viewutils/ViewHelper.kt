package viewutils

import android.view.View
import keyboard.hideKeyboard

object ViewHelper {
    /** Takes the focus and the soft keyboard off [view] before its window goes. */
    fun detach(view: View) {
        view.clearFocus()
        hideKeyboard(view)
    }
}
