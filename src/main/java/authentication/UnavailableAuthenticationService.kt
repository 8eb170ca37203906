/*
 * Stands in for authentication when no server is configured. Both login and startPasswordless
 * throw IllegalStateException instead of returning any Response, so callers get an exception,
 * never an error response.
 */
package authentication

import com.renvalio.authorization.api.authentication.AuthenticationService
import com.renvalio.authorization.api.authentication.TokenResponse
import retrofit2.Response

/** The authentication service where the configuration names no authentication server: every call fails. */
object UnavailableAuthenticationService : AuthenticationService {
    override suspend fun login(
        username: String, password: String, challengeAnswer: String, grantType: String,
    ): Response<TokenResponse> = throw IllegalStateException("No authentication server is configured")

    override suspend fun startPasswordless(email: String): Response<Unit> =
        throw IllegalStateException("No authentication server is configured")
}
