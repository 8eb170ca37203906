// The menu screens' dialogs: ordering not possible now, and the partner's preorder notice.
package menudialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telvinor.android.R
import javax.inject.Inject

/** A message dialog with an OK button. */
class MenuMessageDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("title"))
            .setMessage(requireArguments().getString("message"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
}

private fun FragmentManager.showMessage(title: String, message: String, tag: String) =
    MenuMessageDialog().apply { arguments = bundleOf("title" to title, "message" to message) }.show(this, tag)

class MenuDialogs(private val context: Context, private val fragmentManager: FragmentManager) {
    /** The restaurant takes no orders now. */
    fun showOrderingDialog() = fragmentManager.showMessage(
        context.getString(R.string.menu_ordering_dialog_title), context.getString(R.string.menu_ordering_dialog_message), "ORDERING_DIALOG",
    )

    /** A failed request's message. */
    fun showError(title: String, message: String) = fragmentManager.showMessage(title, message, "ERROR_DIALOG")
}

/** Tells the user that [partnerName] takes orders now for later. */
class PreorderExperienceDialog @Inject constructor() {
    fun show(fragmentManager: FragmentManager, resources: Resources, partnerName: String) = fragmentManager.showMessage(
        resources.getString(R.string.menu_preorder_title), resources.getString(R.string.menu_preorder_message, partnerName), "PREORDER_DIALOG",
    )
}
