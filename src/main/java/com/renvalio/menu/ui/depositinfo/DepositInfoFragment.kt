/*
 * The deposit information sheet: what the deposit on a product's bottles or cans is and how it is
 * returned.
 */
package com.renvalio.menu.ui.depositinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvinor.android.R
import theme.AppTheme

/**
 * A bottom sheet built in Compose with no arguments. It shows a title, a description and a Close
 * button, all taken from string resources.
 */
class DepositInfoFragment : BottomSheetDialogFragment() {

    /**
     * Returns a ComposeView instead of inflating a layout; the inflater is not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
        // composition ends with the fragment's view rather than with the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.deposit_info_title), style = MaterialTheme.typography.headlineSmall)
                    Text(stringResource(R.string.deposit_info_description), Modifier.padding(top = 8.dp))
                    // Close dismisses the sheet.
                    TextButton(onClick = { dismiss() }) { Text(stringResource(R.string.menu_close)) }
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, because everything the sheet shows comes from resources.
         */
        fun newInstance(): DepositInfoFragment = DepositInfoFragment()
    }
}
