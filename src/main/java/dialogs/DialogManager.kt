/*
 * Puts the title and message in a MessageDialogFragment's arguments and shows it. The fragment
 * reads them back when it builds its alert dialog, so a fragment recreated after a configuration
 * change shows the same text.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telvinor.android.R

/** Shows a message dialog in [fragmentManager]; with no text, the group order's explanation. */
class DialogManager(private val context: Context, private val fragmentManager: FragmentManager) {
    /**
     * The defaults are read from context on each call, and either one can be overridden alone.
     */
    fun show(
        title: String = context.getString(R.string.group_order_dialog_title),
        message: String = context.getString(R.string.group_order_dialog_message),
    ) {
        MessageDialogFragment().apply { arguments = bundleOf("title" to title, "message" to message) }
            .show(fragmentManager, "MESSAGE_DIALOG")
    }

    /**
     * Has one OK button; its null listener lets the alert just dismiss.
     */
    class MessageDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }
}
