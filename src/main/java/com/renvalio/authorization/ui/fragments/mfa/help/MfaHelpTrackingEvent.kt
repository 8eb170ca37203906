/*
 * Each event is a singleton carrying the string name that MfaHelpTracker writes to the log.
 */
package com.renvalio.authorization.ui.fragments.mfa.help

/** The MFA help screen's analytics events. */
sealed class MfaHelpTrackingEvent(val name: String) {
    object Displayed : MfaHelpTrackingEvent("mfa_help_displayed")
    object FaqClicked : MfaHelpTrackingEvent("mfa_help_faq_clicked")
    object ContinueClicked : MfaHelpTrackingEvent("mfa_help_continue_clicked")
}
