/*
 * Runs the age check as a full-screen Compose fragment whose only output is a fragment result. A
 * caller listens for RESULT_KEY on the same fragment manager and opens the screen through
 * newInstance. The result carries back the menu type and vendor id the caller passed in, so one
 * listener can tell which request was answered. Both buttons go through answer, which sets the
 * result before popping the back stack.
 */
package com.renvalio.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.telvinor.android.R
import theme.AppTheme

/**
 * Asks the user to confirm their age before an age-restricted order at a vendor; the answer goes to
 * the fragment result [RESULT_KEY] (confirmed, menu type, vendor id) and the screen closes.
 */
class MenuAgeVerificationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Surface(Modifier.fillMaxSize()) {
                        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                            Text(stringResource(R.string.age_verification_title), style = MaterialTheme.typography.headlineSmall)
                            Text(stringResource(R.string.age_verification_message))
                            // Confirm and cancel differ only in the confirmed flag; both close the
                            // screen.
                            Button({ answer(true) }) { Text(stringResource(R.string.age_verification_confirm)) }
                            TextButton({ answer(false) }) { Text(stringResource(R.string.age_verification_cancel)) }
                        }
                    }
                }
            }
        }

    /**
     * Echoes the stored arguments into the result; requireArguments throws if the fragment was
     * created without any.
     */
    private fun answer(confirmed: Boolean) {
        setFragmentResult(
            RESULT_KEY,
            bundleOf(
                "confirmed" to confirmed,
                "menuType" to requireArguments().getString(ARG_MENU_TYPE),
                "vendorId" to requireArguments().getString(ARG_VENDOR_ID),
            ),
        )
        // The result is set before this call, so it is already stored when the screen leaves;
        // popBackStack itself is queued rather than run immediately.
        parentFragmentManager.popBackStack()
    }

    companion object {
        const val RESULT_KEY = "AGE_VERIFICATION_RESULT"
        private const val ARG_MENU_TYPE = "ARG_MENU_TYPE"
        private const val ARG_VENDOR_ID = "ARG_VENDOR_ID"

        /**
         * menuType and vendorId are stored only to be echoed back in the result bundle.
         */
        fun newInstance(menuType: String, vendorId: String) = MenuAgeVerificationFragment().apply {
            arguments = bundleOf(ARG_MENU_TYPE to menuType, ARG_VENDOR_ID to vendorId)
        }
    }
}
