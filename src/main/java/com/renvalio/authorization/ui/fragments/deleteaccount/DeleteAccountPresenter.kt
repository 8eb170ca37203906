package com.renvalio.authorization.ui.fragments.deleteaccount

import android.view.View
import com.renvalio.authorization.ui.common.DeleteAccountState
import databinding.FragmentDeleteAccountBinding

/** Draws the delete-account screen and hands its two buttons' clicks to [listener]. */
class DeleteAccountPresenter(private val binding: FragmentDeleteAccountBinding, listener: PresenterListener) {
    init {
        binding.deleteButton.setOnClickListener { listener.onDeleteClicked() }
        binding.backButton.setOnClickListener { listener.onBackClicked() }
    }

    fun render(state: DeleteAccountState) {
        binding.progress.visibility = if (state.isDeleting) View.VISIBLE else View.GONE
        binding.deleteButton.isEnabled = !state.isDeleting
        binding.error.visibility = if (state.hasFailed) View.VISIBLE else View.GONE
    }

    /** Drops the progress of a request that ended without deleting. */
    fun dismiss() {
        binding.progress.visibility = View.GONE
        binding.deleteButton.isEnabled = true
    }

    interface PresenterListener {
        fun onDeleteClicked()
        fun onBackClicked()
    }
}
