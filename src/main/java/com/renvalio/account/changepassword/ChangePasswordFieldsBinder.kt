/*
 * Connects the change-password form's three fields, button and status line to a validator, a view
 * model and a tracker. A tap reads the raw field text and asks the validator for one result. It
 * then either sets an error on the field that result names or passes the current and new passwords
 * on. Each state the view model reports then sets the button, the status text and a tracking call
 * tagged with the country code.
 */
package com.renvalio.account.changepassword

import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.telvinor.android.R
import passwordvalidation.ChangePasswordValidator
import passwordvalidation.ChangePasswordValidator.Result
import passwordviewmodel.ChangePasswordViewModel
import passwordviewmodel.ChangePasswordViewModel.State
import tracking.ChangePasswordTracker

/**
 * Binds the change-password form: the button validates the three fields, shows the first fault on
 * its field, or sends the change; the view model's state comes back as the status line.
 */
class ChangePasswordFieldsBinder(
    view: View,
    private val resources: Resources,
    private val countryCode: String,
    host: Fragment,
    private val validator: ChangePasswordValidator,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: ChangePasswordViewModel,
    private val tracker: ChangePasswordTracker,
) {
    private val currentPassword = view.findViewById<EditText>(R.id.current_password)
    private val newPassword = view.findViewById<EditText>(R.id.new_password)
    private val confirmPassword = view.findViewById<EditText>(R.id.confirm_password)
    private val button = view.findViewById<Button>(R.id.change_password_button)
    private val status = view.findViewById<TextView>(R.id.change_password_status)

    init {
        button.setOnClickListener { submit() }
        viewModel.state.observe(lifecycleOwner, ::render)
    }

    private fun submit() {
        // Passwords are read untrimmed, so leading or trailing spaces count as characters.
        val current = currentPassword.text.toString()
        val new = newPassword.text.toString()
        // The validator yields a single result, so at most one field shows an error per tap; the
        // confirmation text goes only to the validator.
        when (validator.validate(current, new, confirmPassword.text.toString())) {
            Result.CURRENT_PASSWORD_EMPTY -> currentPassword.error = resources.getString(R.string.change_password_current_empty)
            Result.NEW_PASSWORD_TOO_SHORT -> newPassword.error =
                resources.getString(R.string.change_password_too_short, ChangePasswordValidator.MIN_LENGTH)
            Result.CONFIRMATION_MISMATCH -> confirmPassword.error = resources.getString(R.string.change_password_mismatch)
            Result.VALID -> viewModel.changePassword(current, new)
        }
    }

    private fun render(state: State) {
        // The button is disabled during LOADING so a second tap cannot start another change.
        button.isEnabled = state != State.LOADING
        status.text = when (state) {
            State.IDLE, State.LOADING -> ""
            State.CHANGED -> resources.getString(R.string.change_password_done)
            State.WRONG_PASSWORD -> resources.getString(R.string.change_password_wrong)
            State.FAILED -> resources.getString(R.string.account_request_failed)
        }
        when (state) {
            State.CHANGED -> tracker.trackPasswordChanged(countryCode)
            // The state's enum name is passed as the failure reason, for example "WRONG_PASSWORD"
            // or "FAILED"; IDLE and LOADING track nothing.
            State.WRONG_PASSWORD, State.FAILED -> tracker.trackPasswordChangeFailed(countryCode, state.name)
            else -> Unit
        }
    }
}
