package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject

/** Hides the soft keyboard. */
class Keyboard @Inject constructor() {
    fun hide(view: View?) {
        view ?: return
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Closes the soft keyboard open for [view]'s window. */
fun hideKeyboard(view: View) = Keyboard().hide(view)
