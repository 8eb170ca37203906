/*
 * Sealed outcome of one sign-in attempt: success, cancel, an MFA or challenge step that needs more
 * input, or a failure with its reason.
 */
package Ng

/** How a sign-in attempt ended. */
sealed class ConnectResult {
    object Success : ConnectResult()
    object Cancelled : ConnectResult()
    data class MfaRequired(val mfaToken: String, val mfaTarget: String) : ConnectResult()
    data class ChallengeRequired(val challenge: String) : ConnectResult()
    data class Failure(val reason: Reason) : ConnectResult()

    enum class Reason { WRONG_CREDENTIALS, NETWORK, SERVER }
}
