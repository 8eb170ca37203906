/*
 * Lists the places the login screen can go next, each step carrying the data it needs.
 */
package hh

/** Where the login screen goes next. */
sealed class LoginDestination {
    /**
     * Returns a result to the calling activity and carries no data.
     */
    object ActivityResult : LoginDestination()
    data class Login(val username: String, val password: String, val challengeAnswer: String) : LoginDestination()
    data class Challenge(val challenge: String) : LoginDestination()
    data class Mfa(val mfaToken: String, val mfaTarget: String) : LoginDestination()
}
