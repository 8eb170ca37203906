/*
 * Shows a bottom sheet dialog where the user picks substitution preferences for basket dishes. The
 * preference comes in through the arguments that newInstance sets. The dishes come from the
 * current basket data of the activity-scoped BasketViewModel. A confirmed change is sent back as
 * an ApplyBasketChanges event, and then the sheet closes. The dialog opens fully expanded with a
 * transparent sheet container, so the composable draws its own background. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.renvalio.menu.ui.basketpage.basketsubstitutions

import model.SubstitutionPreference
import substitutions.SubstitutionsBottomSheet
import events.ApplyBasketChanges
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renvalio.menu.viewmodel.BasketViewModel
import com.renvalio.menu.viewmodel.SubstitutionsUiState
import dagger.hilt.android.AndroidEntryPoint
import databinding.BasketSubstitutionsBottomSheetBinding
import basket.BasketChanges
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.AppTheme

@AndroidEntryPoint(BottomSheetDialogFragment::class)
internal class BasketSubstitutionsBottomSheetFragment : Hilt_BasketSubstitutionsBottomSheetFragment() {
    /**
     * Shared with the hosting activity, so events dispatched here reach the same basket state the
     * basket page uses.
     */
    private val viewModel: BasketViewModel by activityViewModels()
    private var binding: BasketSubstitutionsBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView assigns binding or after onDestroyView clears it.
     */
    private val requireBinding: BasketSubstitutionsBottomSheetBinding
        get() = binding!!

    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Starting expanded skips the peek height, so the whole sheet shows at once.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior = behavior
            // The design_bottom_sheet container is looked up only once the dialog is shown, and
            // then its background is made transparent so the Compose content's own shape and
            // colour show through.
            setOnShowListener {
                (it as BottomSheetDialog)
                    .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let { sheet ->
                        sheet.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                android.R.color.transparent,
                            ),
                        )
                    }
            }
        }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BasketSubstitutionsBottomSheetBinding.inflate(inflater, container, false)

        // The key must match the one newInstance writes. The cast throws if the fragment was
        // created without that argument.
        val substitutionsPreference =
            arguments?.getSerializable("EXTRA_CATEGORIES_LIST") as SubstitutionPreference

        requireBinding.composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle, matching the lifetime
            // of the binding.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                AppTheme(isDarkMode = false, windowSize = calculateWindowSizeClass(requireActivity())) {
                    // Reads the current value when composed rather than observing it. An empty
                    // list is used when no basket data is loaded yet.
                    val dishes = viewModel.displayBasketData.value?.dishes ?: listOf()
                    // remember keyed on the fragment keeps one lambda instance across
                    // recompositions, so SubstitutionsUiState receives a stable callback.
                    val onBasketChanged =
                        remember(this@BasketSubstitutionsBottomSheetFragment) {
                            { basketChanges: BasketChanges ->
                                viewModel.dispatchUiEvent(
                                    ApplyBasketChanges(basketChanges),
                                )
                                // Closes the sheet once the changes have been dispatched.
                                dismiss()
                            }
                        }
                    val onDismiss =
                        remember(this@BasketSubstitutionsBottomSheetFragment) {
                            {
                                dismiss()
                            }
                        }
                    SubstitutionsBottomSheet(
                        SubstitutionsUiState(
                            substitutionsPreference,
                            dishes,
                            onBasketChanged,
                        ),
                        onDismiss,
                    )
                }
            }
        }
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment holding onto views after its view is
        // destroyed.
        binding = null
    }

    companion object {
        /**
         * The preference is stored as a Serializable under the key onCreateView reads, so it is
         * restored along with the fragment's arguments when the fragment is recreated.
         */
        fun newInstance(substitutionPreference: SubstitutionPreference) =
            BasketSubstitutionsBottomSheetFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable("EXTRA_CATEGORIES_LIST", substitutionPreference)
                    }
            }
    }
}
