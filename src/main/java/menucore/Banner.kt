package menucore

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import com.telvinor.android.R

/** Shows the item selector's banner in [container], above [anchor]. */
fun showBanner(container: FrameLayout, anchor: View) {
    Snackbar.make(container, R.string.item_selector_banner, Snackbar.LENGTH_LONG).setAnchorView(anchor).show()
}
