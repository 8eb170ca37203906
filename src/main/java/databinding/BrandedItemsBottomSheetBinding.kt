/*
 * Inflates branded_items_bottom_sheet and keeps the ComposeView found under its root. The private
 * constructor leaves inflate as the only way to build one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.telvinor.android.R

/** View binding of layout branded_items_bottom_sheet. */
class BrandedItemsBottomSheetBinding private constructor(val root: View) {
    val composeView: ComposeView = root.findViewById(R.id.compose_view)

    companion object {
        // When attachToParent is true, inflate returns parent, so root is the parent and
        // compose_view is searched within it.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BrandedItemsBottomSheetBinding(inflater.inflate(R.layout.branded_items_bottom_sheet, parent, attachToParent))
    }
}
