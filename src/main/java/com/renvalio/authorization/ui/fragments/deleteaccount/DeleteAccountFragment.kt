/*
 * Shows the delete-account screen by tying a view binding, a presenter and a view model together.
 * The view model's UI state is rendered through the presenter. Its one-shot navigation events
 * either open the confirmation destination or dismiss the presenter. Presenter clicks return
 * through an inner listener that asks the view model to delete the account or runs the activity's
 * back handling. Binding and presenter exist only from onCreateView and onViewCreated until
 * onDestroyView.
 */
package com.renvalio.authorization.ui.fragments.deleteaccount

import analytics.AnalyticsEvents
import com.telvinor.android.R
import com.renvalio.authorization.ui.common.DeleteAccountState
import com.renvalio.utilities.livedata.SingleLiveEvent
import databinding.FragmentDeleteAccountBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.fragment.findNavController
import viewmodel.DeleteAccountViewModel

@AndroidEntryPoint(Fragment::class)
internal class DeleteAccountFragment : Hilt_DeleteAccountFragment() {

    val viewModel by viewModels<DeleteAccountViewModel>()

    private var binding: FragmentDeleteAccountBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while binding is null.
     */
    private val requireBinding get() = binding!!

    private var presenter: DeleteAccountPresenter? = null
    private val requirePresenter get() = presenter!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The presenter was built with the binding, so both are cleared together once the view is
        // gone.
        presenter = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to this screen counts as another view.
        viewModel.logEvent(AnalyticsEvents.DeleteAccountScreenView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = DeleteAccountPresenter(requireBinding, DeleteAccountListener())
        // Both observers are tied to viewLifecycleOwner, so they stop before onDestroyView nulls
        // the presenter that updateUiState uses.
        viewModel.uiEvent.observe(viewLifecycleOwner, ::navigationEventObserver)
        viewModel.uiStateData.observe(viewLifecycleOwner, ::updateUiState)
    }

    private fun navigationEventObserver(event: SingleLiveEvent<DeleteAccountNavigationEvent>) {
        // A null from getContentIfNotHandled ends handling without navigating.
        val navigationEvent = event.getContentIfNotHandled() ?: return
        when (navigationEvent) {
            is DeleteAccountNavigationEvent.NavigateToConfirmation -> navigateToConfirmation()
            DeleteAccountNavigationEvent.Dismissed -> requirePresenter.dismiss()
        }
    }

    private fun navigateToConfirmation() {
        findNavController().navigate(
            R.id.action_deleteAccountFragment_to_deleteAccountConfirmationFragment
        )
    }

    private fun updateUiState(accountDeleteState: DeleteAccountState) {
        requirePresenter.render(accountDeleteState)
    }

    inner class DeleteAccountListener : DeleteAccountPresenter.PresenterListener {
        override fun onDeleteClicked() {
            viewModel.deleteAccount()
        }

        override fun onBackClicked() {
            requireActivity().onBackPressed()
        }
    }
}
