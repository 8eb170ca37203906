/*
 * Connects the account-info form's two fields, save button and status line to a view model. Loaded
 * account data flows into the fields. A tap on save trims the fields and checks the email, then
 * the phone number. It either marks the first bad field and tracks it, or hands both values to the
 * view model, whose state then drives the button and the status text.
 */
package com.renvalio.account.accountinfo

import accountvalidation.EmailValidator
import accountvalidation.PhoneNumberValidator
import accountviewmodel.AccountInfoViewModel
import accountviewmodel.AccountInfoViewModel.State
import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.telvinor.android.R
import countryconfig.AccountInfoFieldsCountryConfig
import tracking.AccountInfoTracker

/**
 * Binds the account-info form: fills it from the loaded account, validates email and phone number
 * (its digit count set per country) on save, and shows the save state.
 */
class AccountInfoFieldsBinder(
    view: View,
    private val resources: Resources,
    private val emailValidator: EmailValidator,
    private val phoneNumberValidator: PhoneNumberValidator,
    host: Fragment,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: AccountInfoViewModel,
    private val tracker: AccountInfoTracker,
    private val fieldsCountryConfig: AccountInfoFieldsCountryConfig.Fields,
) {
    private val email = view.findViewById<EditText>(R.id.account_email)
    private val phone = view.findViewById<EditText>(R.id.account_phone)
    private val save = view.findViewById<Button>(R.id.account_save)
    private val status = view.findViewById<TextView>(R.id.account_status)

    init {
        save.setOnClickListener { submit() }
        // Each new account value overwrites both fields, replacing anything the user has typed.
        viewModel.account.observe(lifecycleOwner) {
            email.setText(it.email)
            // A missing phone number shows as an empty field.
            phone.setText(it.phoneNumber.orEmpty())
        }
        viewModel.state.observe(lifecycleOwner, ::render)
    }

    private fun submit() {
        val emailText = email.text.toString().trim()
        val phoneText = phone.text.toString().trim()
        // Only the first failing field gets an error and is tracked, so a bad email stops the
        // phone check for that tap.
        when {
            !emailValidator.isValid(emailText) -> {
                email.error = resources.getString(R.string.account_email_invalid)
                tracker.trackInvalidField("email")
            }
            !phoneNumberValidator.isValid(phoneText, fieldsCountryConfig.phoneNumberDigits) -> {
                phone.error = resources.getString(R.string.account_phone_invalid)
                tracker.trackInvalidField("phone")
            }
            else -> viewModel.save(emailText, phoneText)
        }
    }

    private fun render(state: State) {
        // Disabling the button during SAVING keeps a second tap from sending another save while
        // one is running.
        save.isEnabled = state != State.SAVING
        status.text = when (state) {
            State.IDLE, State.SAVING -> ""
            // trackSaved runs whenever a SAVED state is rendered, as a side effect of building the
            // status text.
            State.SAVED -> resources.getString(R.string.account_saved).also { tracker.trackSaved() }
            State.FAILED -> resources.getString(R.string.account_request_failed)
        }
    }
}
