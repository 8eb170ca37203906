package com.renvalio.authorization.ui.fragments.mfa.help

import android.os.Bundle
import javax.inject.Inject

/** Checks MfaHelpFragment's arguments: it needs the email address the code was sent for. */
class MfaHelpBundleValidator @Inject constructor() {
    fun validate(bundle: Bundle?): MfaHelpBundle {
        val email = bundle?.getString(EMAIL_ADDRESS_EXTRA)
        require(!email.isNullOrBlank()) { "MfaHelpFragment needs $EMAIL_ADDRESS_EXTRA" }
        return MfaHelpBundle(email)
    }

    class MfaHelpBundle(private val emailAddress: String) {
        fun emailAddress() = emailAddress
    }

    companion object {
        const val EMAIL_ADDRESS_EXTRA = "MFA_HELP_EMAIL_ADDRESS_EXTRA"
    }
}
