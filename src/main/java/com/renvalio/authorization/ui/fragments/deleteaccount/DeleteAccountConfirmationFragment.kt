package com.renvalio.authorization.ui.fragments.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvinor.android.R

/** Tells the user the account is deleted; the delete-account screen's next destination. */
class DeleteAccountConfirmationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_delete_account_confirmation, container, false)
}
