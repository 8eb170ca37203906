/*
 * Looks up the form's views once at construction and wires their listeners in init, so it must be
 * given an inflated view that holds all these ids. User actions flow out to the listener. The
 * owner feeds in LoginUiState, LoginError and SocialButtonsUiState to render. A network error
 * appears as a toast, and every other error appears in the inline error text.
 */
package com.renvalio.authorization.ui.fragments.login

import Ag.AuthEvent
import Dv.Toaster
import Mi.IntentFilterScheme
import Ng.SocialButtonsUiState
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.renvalio.authorization.ui.fragments.login.viewmodel.LoginViewModel.LoginError
import com.renvalio.authorization.ui.fragments.login.viewmodel.LoginViewModel.LoginUiState
import com.telvinor.android.R

/**
 * Binds the classic login form: email (prefilled when given), password, the sign-in, create
 * account, reset password and back buttons, the social buttons, progress and errors. User actions
 * go to [listener].
 */
class LoginViewBinder(
    view: View,
    private val listener: LoginViewBinderListener,
    private val intentFilterScheme: IntentFilterScheme,
    private val toaster: Toaster,
    private val prefillEmail: String?,
) {
    private val email = view.findViewById<EditText>(R.id.login_email)
    private val password = view.findViewById<EditText>(R.id.login_password)
    private val loginButton = view.findViewById<Button>(R.id.login_button)
    private val progress = view.findViewById<View>(R.id.login_progress)
    private val error = view.findViewById<TextView>(R.id.login_error)
    private val socialButtons = view.findViewById<View>(R.id.login_social_buttons)
    private val googleButton = view.findViewById<View>(R.id.login_google_button)
    private val facebookButton = view.findViewById<View>(R.id.login_facebook_button)
    /**
     * Kept so that showError can resolve its string ids.
     */
    private val resources = view.resources

    init {
        // A null prefill leaves the field untouched. The text listeners are attached after this,
        // so prefilling does not call onFormEntryStarted.
        prefillEmail?.let(email::setText)
        // Called on every edit of either field, not just the first. Any deduplication is left to
        // the listener.
        email.doAfterTextChanged { listener.onFormEntryStarted() }
        password.doAfterTextChanged { listener.onFormEntryStarted() }
        // Reads the fields when clicked: the username trimmed, the password as typed. Validation
        // is left to the listener.
        loginButton.setOnClickListener { listener.onEmailLogin(username(), password()) }
        view.findViewById<View>(R.id.login_create_account).setOnClickListener {
            // The analytics event goes out before the navigation call. Reset password below
            // follows the same order.
            listener.onAuthEvent(AuthEvent.CREATE_ACCOUNT_CLICKED)
            listener.onCreateAccount()
        }
        view.findViewById<View>(R.id.login_reset_password).setOnClickListener {
            listener.onAuthEvent(AuthEvent.RESET_PASSWORD_CLICKED)
            listener.onResetPassword()
        }
        view.findViewById<View>(R.id.login_back).setOnClickListener { listener.onBack() }
    }

    fun handleLoginUiState(state: LoginUiState) {
        val loading = state == LoginUiState.LOADING
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        loginButton.isEnabled = !loading
        // Loading hides any earlier error. Returning to IDLE does not bring the error back or
        // clear it further.
        if (loading) error.visibility = View.GONE
    }

    fun showError(loginError: LoginError) {
        val message = resources.getString(
            when (loginError) {
                LoginError.EMPTY_FIELDS -> R.string.login_error_empty
                LoginError.INVALID_EMAIL -> R.string.account_email_invalid
                LoginError.WRONG_CREDENTIALS -> R.string.login_error_credentials
                LoginError.NETWORK -> R.string.login_error_network
                LoginError.SERVER -> R.string.account_request_failed
            },
        )
        // A network error only toasts and leaves the inline error untouched. For example,
        // WRONG_CREDENTIALS followed by NETWORK keeps the credentials message showing.
        if (loginError == LoginError.NETWORK) {
            toaster.show(message)
        } else {
            error.text = message
            error.visibility = View.VISIBLE
        }
    }

    fun showSocialButtons(state: SocialButtonsUiState) {
        googleButton.visibility = if (state.showGoogle) View.VISIBLE else View.GONE
        facebookButton.visibility = if (state.showFacebook) View.VISIBLE else View.GONE
        // The container shows when at least one button does. For example, showGoogle true with
        // showFacebook false shows the container with Google only.
        socialButtons.visibility = if (state.showGoogle || state.showFacebook) View.VISIBLE else View.GONE
    }

    fun username(): String = email.text.toString().trim()

    fun password(): String = password.text.toString()

    /** The email to carry on to another form: the one typed, else the one this form was given. */
    fun prefillEmail(): String? = username().ifEmpty { prefillEmail }

    /**
     * The text listeners are already attached, so filling the fields here also calls
     * onFormEntryStarted.
     */
    fun fillCredentials(username: String, password: String) {
        email.setText(username)
        this.password.setText(password)
    }

    /**
     * Each button maps to one method. Create account and reset password first send an onAuthEvent.
     */
    interface LoginViewBinderListener {
        fun onFormEntryStarted()
        fun onAuthEvent(authEvent: AuthEvent)
        fun onEmailLogin(username: String, password: String)
        fun onCreateAccount()
        fun onBack()
        fun onResetPassword()
    }
}
