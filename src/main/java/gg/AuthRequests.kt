package gg

/** Requests to the authentication server. */
sealed class AuthRequests {
    data class Login(val username: String, val password: String, val challengeAnswer: String) : AuthRequests()
}
