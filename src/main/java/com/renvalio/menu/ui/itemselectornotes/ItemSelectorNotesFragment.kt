/*
 * Shows a full-screen dialog where the customer edits notes for one basket product, drawing a
 * Compose screen from the NotesData stored in the fragment arguments. Saving notes and asking for
 * contact-us both become UI events on the activity-scoped BasketViewModel, so every other screen
 * using that view model gets them. Create the fragment through newInstance, because onCreateView
 * reads the notes back under the same key that newInstance writes.
 */
package com.renvalio.menu.ui.itemselectornotes

import navigation.Navigator
import notes.NotesData
import customerservice.ContactUsDestination
import com.telvinor.android.R
import basket.BasketAction
import events.UpdateBasketProduct
import events.UpdateCustomerNotes
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.renvalio.menu.viewmodel.BasketViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import screens.ItemSelectorNotesContent
import viewutils.ViewHelper

@AndroidEntryPoint(DialogFragment::class)
class ItemSelectorNotesFragment : Hilt_ItemSelectorNotesFragment() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Scoped to the hosting activity, so events sent here reach the same BasketViewModel instance
     * that the activity's other fragments use.
     */
    private val viewModel: BasketViewModel by activityViewModels()

    override fun getTheme() = R.style.FullDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())
        // If there are no arguments, or no NotesData under the key, the ComposeView is returned
        // with no content and the dialog shows blank.
        arguments?.let {
            it.getParcelable<NotesData>("EXTRA_NOTES_DATA")?.let { notesData ->
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                composeView.setContent {
                    ItemSelectorNotesContent(
                        notesData = notesData,
                        onSaveNotes = { customerNotes ->
                            viewModel.dispatchUiEvent(
                                UpdateCustomerNotes(
                                    basketProductId = notesData.basketProductId,
                                    value = customerNotes
                                )
                            )
                        },
                        onClose = {
                            ViewHelper.detach(composeView)
                            dismiss()
                        },
                        onOpenContactUs = { basketProductId -> openContactUsFor(basketProductId) }
                    )
                }
            }
        }
        return composeView
    }

    private fun openContactUsFor(basketProductId: String) {
        navigator.navigate(
            requireActivity(),
            destination = ContactUsDestination(
                customerServiceTitle = getString(R.string.menu_contact_us_reason),
                travelOnParameter = "default",
            )
        )
        // Sent after the contact screen is opened. It marks the product with isContactUsEnabled =
        // true, keyed by the id that the screen callback passes in rather than by
        // notesData.basketProductId.
        viewModel.dispatchUiEvent(
            UpdateBasketProduct(
                basketProductId,
                BasketAction.ProductUpdate(
                    isContactUsEnabled = true,
                )
            )
        )
    }

    companion object {

        fun newInstance(notesData: NotesData): DialogFragment {
            val fragment = ItemSelectorNotesFragment()
            val bundle = Bundle()
            // This key must match the one read in onCreateView, or the dialog opens empty.
            bundle.putParcelable("EXTRA_NOTES_DATA", notesData)
            fragment.arguments = bundle
            return fragment
        }
    }
}
