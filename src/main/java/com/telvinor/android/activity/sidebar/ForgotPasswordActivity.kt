/*
 * Lets the user ask for a password-reset email. The address comes prefilled from the starting
 * intent and is trimmed and checked on each tap. It is then sent to PasswordResetRepository, and
 * the outcome is written into the status text. Other screens start it through starterIntent, so
 * the extra's key stays private.
 */
package com.telvinor.android.activity.sidebar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renvalio.account.data.PasswordResetRepository
import com.telvinor.android.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Asks the accounts server to email a password-reset link for the email given (prefilled). */
@AndroidEntryPoint(AppCompatActivity::class)
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {
    @Inject
    lateinit var repository: PasswordResetRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        title = getString(R.string.forgot_password_title)
        val email = findViewById<EditText>(R.id.forgot_password_email)
        val status = findViewById<TextView>(R.id.forgot_password_status)
        email.setText(intent.getStringExtra(EXTRA_EMAIL))
        findViewById<Button>(R.id.forgot_password_send).setOnClickListener {
            // Blank or whitespace-only input stops here, with the error shown on the field and no
            // request made.
            val address = email.text.toString().trim()
            if (address.isEmpty()) {
                email.error = getString(R.string.account_email_invalid)
                return@setOnClickListener
            }
            // lifecycleScope ties the request to this activity: if the activity is destroyed
            // first, the coroutine is cancelled and the status is not touched.
            lifecycleScope.launch {
                status.text = if (repository.requestReset(address).isSuccess) getString(R.string.forgot_password_sent, address)
                else getString(R.string.account_request_failed)
            }
        }
    }

    companion object {
        private const val EXTRA_EMAIL = "extra_email"

        fun starterIntent(context: Context, email: String): Intent =
            Intent(context, ForgotPasswordActivity::class.java).putExtra(EXTRA_EMAIL, email)
    }
}
