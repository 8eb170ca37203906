package auth

import kotlinx.coroutines.flow.StateFlow

/** The user's sign-in state and token. */
interface AuthStateProvider {
    val authState: AuthState
    val authStateFlow: StateFlow<AuthState>
    suspend fun getAuthToken(): String
    fun isUserLoggedIn(): Boolean
    fun initialise()
    suspend fun sync()
}
