/*
 * Calls AuthenticationService and maps its answers. login reads a TokenResponse from either the
 * success body or the error body, so an HTTP error status that carries an error code still becomes
 * an MFA, challenge or wrong-credentials result. Only an access token counts as success, and only
 * then is it stored in accountStore.
 */
package com.renvalio.authorization.data

import Ng.ConnectResult
import accounts.AccountStore
import com.google.gson.Gson
import com.renvalio.authorization.api.authentication.AuthenticationService
import com.renvalio.authorization.api.authentication.TokenResponse
import gg.AuthRequests
import javax.inject.Inject

/** Signs in on the authentication server, keeps the token it gives, and turns its answer into a [ConnectResult]. */
class AuthenticationRepository @Inject constructor(private val service: AuthenticationService, private val accountStore: AccountStore) {
    suspend fun login(request: AuthRequests.Login): ConnectResult = try {
        val response = service.login(request.username, request.password, request.challengeAnswer)
        // With no error body, Gson's fromJson gets a null string and returns null, so the when
        // falls to SERVER.
        val body = if (response.isSuccessful) response.body()
        else Gson().fromJson(response.errorBody()?.string(), TokenResponse::class.java)
        when {
            body?.accessToken != null -> ConnectResult.Success.also { accountStore.token = body.accessToken }
            body?.error == "mfa_required" -> ConnectResult.MfaRequired(body.mfaToken.orEmpty(), body.mfaTarget.orEmpty())
            body?.error == "challenge_required" -> ConnectResult.ChallengeRequired(body.challenge.orEmpty())
            body?.error == "invalid_grant" -> ConnectResult.Failure(ConnectResult.Reason.WRONG_CREDENTIALS)
            else -> ConnectResult.Failure(ConnectResult.Reason.SERVER)
        }
    } catch (e: java.io.IOException) {
        // Only IOException becomes NETWORK. Any other exception, such as a malformed error body,
        // propagates to the caller.
        ConnectResult.Failure(ConnectResult.Reason.NETWORK)
    }

    /** True when the server sent the link; false when it knows no account with [email]. */
    suspend fun startPasswordless(email: String): Result<Boolean> = runCatching {
        val response = service.startPasswordless(email)
        when {
            response.isSuccessful -> true
            // 404 gives a successful Result holding false. Any other failed status becomes a
            // failed Result through error().
            response.code() == 404 -> false
            else -> error("passwordless start failed: ${response.code()}")
        }
    }
}
