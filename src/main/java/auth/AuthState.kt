/*
 * Whether the user is signed in, with the token when they are.
 */
package auth

sealed interface AuthState {
    data object LoggedOut : AuthState
    data class LoggedIn(val token: String) : AuthState
}
