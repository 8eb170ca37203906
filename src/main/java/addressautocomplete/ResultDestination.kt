// The address autocomplete opened for a result: the chosen address comes back to the screen that registered it.
package addressautocomplete

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import addressautocompleteargs.AddressAutocompleteArgs

/** The autocomplete screen with its [args]; [launcher] opens it and hands its chosen address back. */
class ResultDestination(val launcher: ActivityResultLauncher<android.content.Intent>) {
    var args: AddressAutocompleteArgs? = null
        private set

    fun setArgs(args: AddressAutocompleteArgs) {
        this.args = args
    }

    companion object {
        /** The chosen address in the autocomplete's result. */
        const val EXTRA_ADDRESS = "EXTRA_ADDRESS"
    }
}

/** Registers [fragment] for the autocomplete's result (before it is created); [onAddress] gets the chosen address. */
fun registerAddressAutocomplete(fragment: Fragment, onAddress: (String) -> Unit) = ResultDestination(
    fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) result.data?.getStringExtra(ResultDestination.EXTRA_ADDRESS)?.let(onAddress)
    },
)
