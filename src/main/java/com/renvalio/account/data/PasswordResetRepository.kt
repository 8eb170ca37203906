/*
 * Sends one reset request for the given email and reports the outcome as a Result. An unsuccessful
 * status fails with IllegalStateException naming the code, and runCatching also catches any
 * exception the call throws.
 */
package com.renvalio.account.data

import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService
import com.renvalio.authorization.api.accounts.service.global.PasswordResetRequest
import javax.inject.Inject

/** Asks the accounts server to email a password-reset link. */
class PasswordResetRepository @Inject constructor(private val service: GlobalUnauthenticatedAccountService) {
    suspend fun requestReset(email: String): Result<Unit> = runCatching {
        val response = service.requestPasswordReset(PasswordResetRequest(email))
        check(response.isSuccessful) { "password reset failed: ${response.code()}" }
    }
}
