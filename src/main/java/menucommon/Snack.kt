package menucommon

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.telvinor.android.R
import snackbarstyle.showStyled

/** Tells the user an item went into the basket, above [anchor] (the basket tray). */
fun CoordinatorLayout.snack(anchor: View) {
    Snackbar.make(this, R.string.basket_added, Snackbar.LENGTH_SHORT).apply {
        if (anchor.visibility == View.VISIBLE) anchorView = anchor
    }.showStyled()
}
