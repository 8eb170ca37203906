// The menu screens' dialogs: ordering not possible now, and the partner's preorder notice.
package menudialogs

import android.content.Context
import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.telvinor.android.R
import dialogs.DialogManager
import javax.inject.Inject

class MenuDialogs(private val context: Context, private val fragmentManager: FragmentManager) {
    /** The restaurant takes no orders now. */
    fun showOrderingDialog() = DialogManager(context, fragmentManager).show(
        context.getString(R.string.menu_ordering_dialog_title), context.getString(R.string.menu_ordering_dialog_message),
    )

    /** How preordering works: the order is placed now and delivered once the restaurant opens. */
    fun showPreorderInfo() = DialogManager(context, fragmentManager).show(
        context.getString(R.string.menu_preorder_info_title), context.getString(R.string.menu_preorder_info_message),
    )
}

/** Tells the user that [partnerName] takes orders now for later. */
class PreorderExperienceDialog @Inject constructor() {
    fun show(fragmentManager: FragmentManager, resources: Resources, partnerName: String) =
        DialogManager.MessageDialogFragment().apply {
            arguments = bundleOf(
                "title" to resources.getString(R.string.menu_preorder_title),
                "message" to resources.getString(R.string.menu_preorder_message, partnerName),
            )
        }.show(fragmentManager, "PREORDER_DIALOG")
}
