/*
 * Shows the account info screen: it inflates the layout, and once the view exists it builds an
 * AccountInfoFieldsBinder from that view plus the injected validators, tracker, view model and
 * per-country field settings. Hilt fills the injected fields before onViewCreated runs, so they
 * are ready when the binder is built. When the view is torn down, the keyboard is hidden first.
 */
package com.renvalio.account.accountinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.telvinor.android.R
import countryconfig.AccountInfoFieldsCountryConfig
import accountvalidation.EmailValidator
import accountvalidation.PhoneNumberValidator
import accountviewmodel.AccountInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tracking.AccountInfoTracker
import keyboard.Keyboard
import navigation.AccountInfoNavigator

@AndroidEntryPoint(Fragment::class)
public class AccountInfoFragment : Hilt_AccountInfoFragment() {

    @Inject
    internal lateinit var keyboard: Keyboard

    @Inject
    internal lateinit var emailValidator: EmailValidator

    @Inject
    internal lateinit var phoneNumberValidator: PhoneNumberValidator

    @Inject
    internal lateinit var accountInfoTracker: AccountInfoTracker

    @Suppress("Unused")
    @Inject
    internal lateinit var accountInfoNavigator: AccountInfoNavigator

    @Inject
    internal lateinit var accountInfoFieldsCountryConfig: AccountInfoFieldsCountryConfig

    /**
     * Replaced with a new binder each time the view is recreated, so each binder belongs to one
     * view instance.
     */
    private var fieldsBinder: AccountInfoFieldsBinder? = null

    /**
     * Scoped to the fragment by viewModels(), so its state survives view recreation while the
     * binder does not.
     */
    private val viewModel: AccountInfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.global_fragment_account_info, container, false)

    override fun onDestroyView() {
        // Runs before super so view still refers to the screen being destroyed.
        keyboard.hide(view)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once per view creation, so every binder gets the settings current at that moment.
        val countryConfig = accountInfoFieldsCountryConfig.get()
        fieldsBinder = AccountInfoFieldsBinder(
            view = view,
            resources = resources,
            emailValidator = emailValidator,
            phoneNumberValidator = phoneNumberValidator,
            host = this,
            // The view's lifecycle owner, not the fragment itself, ties the binder's lifecycle-bound
            // work to this view instance.
            lifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel,
            tracker = accountInfoTracker,
            fieldsCountryConfig = countryConfig
        )
    }
}
