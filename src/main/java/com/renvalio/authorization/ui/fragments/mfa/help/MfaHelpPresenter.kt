/*
 * Wires the MFA help screen once, in init. It fills the body text with the email address. The FAQ
 * and continue buttons each send a tracking event and then call their action, while back navigates
 * without tracking.
 */
package com.renvalio.authorization.ui.fragments.mfa.help

import Ug.FaqConfig
import Vg.MfaHelpBinding
import com.telvinor.android.R

/** Draws the MFA help screen for [emailAddress] and turns its buttons into [callbacks]. */
class MfaHelpPresenter(
    binding: MfaHelpBinding,
    private val callbacks: Callbacks,
    emailAddress: String,
    faqConfig: FaqConfig,
) {
    init {
        binding.mfaHelpBody.text = binding.root.resources.getString(R.string.mfa_help_body, emailAddress)
        binding.mfaHelpFaqButton.setOnClickListener {
            callbacks.trackEvent(MfaHelpTrackingEvent.FaqClicked)
            callbacks.openFaq()
        }
        binding.mfaHelpContinueButton.setOnClickListener {
            callbacks.trackEvent(MfaHelpTrackingEvent.ContinueClicked)
            callbacks.navigateAfterHelp()
        }
        binding.mfaHelpBackButton.setOnClickListener { callbacks.navigateBack() }
    }

    /**
     * Implemented by the screen's host. From this presenter, trackEvent receives only FaqClicked
     * or ContinueClicked, never Displayed.
     */
    interface Callbacks {
        fun navigateBack()
        fun openFaq()
        fun trackEvent(mfaHelpTrackingEvent: MfaHelpTrackingEvent)
        fun navigateAfterHelp()
    }
}
