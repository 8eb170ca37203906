/*
 * Shows a bottom-sheet dialog where the customer edits the notes for one basket product, drawn
 * with Compose from the BasketNotesData held in the fragment arguments. newInstance stores that
 * data under "EXTRA_NOTES_DATA", and onCreateView reads it back from there. If the data is absent,
 * the compose view gets no content. Saving notes and tapping contact both become UI events on the
 * activity-scoped BasketViewModel. Tapping contact also opens the contact-us destination through
 * the injected Navigator.
 */
package com.renvalio.menu.ui.basketpage.baskenotes

import navigation.Navigator
import customerservice.ContactUsDestination
import com.telvinor.android.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import analytics.ContactOrigin
import basket.BasketNotesData
import basketevents.ContactUsClicked
import basketevents.CustomerNotesUpdated
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renvalio.menu.viewmodel.BasketViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.BasketNotesBinding
import theme.AppTheme
import javax.inject.Inject
import notes.BasketNotesContent
import notes.BasketNotesState
import windowsize.rememberWindowSizeClass

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class BasketNotesBottomSheetFragment : Hilt_BasketNotesBottomSheetFragment() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * activityViewModels returns the instance owned by the host activity, so events dispatched
     * here reach that view model rather than one scoped to this dialog.
     */
    private val viewModel: BasketViewModel by activityViewModels()
    private lateinit var binding: BasketNotesBinding
    /**
     * Nullable because it is only set when onCreateDialog runs.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is built in onCreateDialog, so it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaketNotesDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior = dialog.behavior
        // The sheet container can only be looked up once the dialog is shown, so its background is
        // made transparent in the show listener.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // findViewById can return null, and in that case the background is left unchanged.
            bottomSheet?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BasketNotesBinding.inflate(inflater, container, false)
        // Key must match the one newInstance writes, or notesData is null.
        val notesData = arguments?.getParcelable<BasketNotesData>("EXTRA_NOTES_DATA")

        // With no data, the inflated root is returned with an empty compose view.
        notesData?.let {
            binding.composeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme(
                        isDarkMode = false,
                        windowSize = rememberWindowSizeClass(requireActivity())
                    ) {
                        BasketNotesContent(
                            BasketNotesState(
                                basketNotesData = it,
                                onDoneClicked = { newCustomerNotes ->
                                    viewModel.dispatchUiEvent(CustomerNotesUpdated(notesData.basketId, notesData.productId, newCustomerNotes))
                                },
                                onContactClicked = { basketProductId -> openContactUs(basketProductId) }
                            ),
                            onDismiss = { this@BasketNotesBottomSheetFragment.dismiss() }
                        )
                    }
                }
            }
        }
        return binding.root
    }

    override fun onPause() {
        // Asks the view model to hide the keyboard whenever the sheet pauses, for example when
        // contact-us opens on top of it.
        viewModel.hideKeyboard()
        super.onPause()
    }

    private fun openContactUs(basketProductId: String) {
        // Navigation runs first, then the click is reported with the product id and the
        // BasketNotes origin.
        navigator.navigate(
            requireActivity(),
            destination = ContactUsDestination(
                customerServiceTitle = getString(R.string.menu_contact_us_reason),
                travelOnParameter = "default"
            )
        )
        viewModel.dispatchUiEvent(ContactUsClicked(basketProductId, ContactOrigin.BasketNotes))
    }

    companion object {
        /**
         * Puts the data in the arguments where onCreateView expects it; a fragment built with the
         * bare constructor has no arguments and shows empty content.
         */
        fun newInstance(data: BasketNotesData): BasketNotesBottomSheetFragment {
            val fragment = BasketNotesBottomSheetFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_NOTES_DATA", data)
            fragment.arguments = args
            return fragment
        }
    }
}
