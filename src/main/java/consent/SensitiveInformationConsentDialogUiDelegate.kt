// Asks for the user's consent before an item with sensitive information (e.g. alcohol) is added:
// shows the consent dialog and passes its answer to the listeners registered for the same origin.
package consent

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.telvinor.android.R
import javax.inject.Inject

/**
 * Each origin's name serves as both the fragment result key and the dialog's tag, so a listener
 * gets only the answers from dialogs shown for its own origin.
 */
enum class SensitiveInformationConsentDialogOrigin { ITEM_SELECTOR, MENU_SEARCH, MENU_CATEGORY }

class SensitiveInformationConsentDialogUiDelegate @Inject constructor() {
    /**
     * Must be registered on the same FragmentManager the dialog is shown with. A later
     * registration for the same origin replaces the earlier listener, and the listener is dropped
     * once lifecycleOwner is destroyed.
     */
    fun registerListeners(
        sensitiveInformationConsentDialogOrigin: SensitiveInformationConsentDialogOrigin,
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        onCompleted: (String, Bundle) -> Unit,
        onCanceled: (String, Bundle) -> Unit,
    ) {
        // The flag defaults to false when absent, so a result without it counts as declined and
        // goes to onCanceled.
        fragmentManager.setFragmentResultListener(sensitiveInformationConsentDialogOrigin.name, lifecycleOwner) { key, result ->
            if (result.getBoolean(KEY_ACCEPTED)) onCompleted(key, result) else onCanceled(key, result)
        }
    }

    fun showDialog(
        sensitiveInformationConsentDialogOrigin: SensitiveInformationConsentDialogOrigin,
        fragmentManager: FragmentManager,
        resources: Resources,
        itemActions: Parcelable? = null,
    ) {
        ConsentDialog().apply {
            // The message is resolved here and kept in the arguments, so a recreated dialog still
            // shows it. itemActions may be null and then comes back null with the answer.
            arguments = bundleOf(KEY_ORIGIN to sensitiveInformationConsentDialogOrigin.name, KEY_MESSAGE to resources.getString(R.string.sensitive_information_consent_message), KEY_ITEM_ACTIONS to itemActions)
        }.show(fragmentManager, sensitiveInformationConsentDialogOrigin.name)
    }

    class ConsentDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Relies on showDialog having set the origin; a dialog created without these arguments
            // throws here.
            val origin = requireArguments().getString(KEY_ORIGIN)!!
            // Posts to parentFragmentManager, the manager passed to show, under the origin key,
            // copying the item actions back from the arguments.
            val answer = { accepted: Boolean -> parentFragmentManager.setFragmentResult(origin, bundleOf(KEY_ACCEPTED to accepted, KEY_ITEM_ACTIONS to requireArguments().getParcelable<Parcelable>(KEY_ITEM_ACTIONS))) }
            // Only the two buttons send a result; dismissing the dialog another way sends none, so
            // neither callback runs.
            return AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setPositiveButton(R.string.sensitive_information_consent_accept) { _, _ -> answer(true) }
                .setNegativeButton(R.string.sensitive_information_consent_decline) { _, _ -> answer(false) }
                .create()
        }
    }

    private companion object {
        const val KEY_ORIGIN = "origin"
        const val KEY_MESSAGE = "message"
        const val KEY_ACCEPTED = "accepted"
        /** The item actions held back until the consent, handed back with the answer. */
        const val KEY_ITEM_ACTIONS = "tag_sensitive_info_item_actions"
    }
}
