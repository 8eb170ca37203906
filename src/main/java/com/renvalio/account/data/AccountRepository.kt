/*
 * Wraps the accounts service's four calls in runCatching, so each caller gets a Result rather than
 * a thrown exception. The two calls that return a raw response turn an unsuccessful status into a
 * failure themselves.
 */
package com.renvalio.account.data

import com.renvalio.authorization.api.accounts.service.global.AccountResponse
import com.renvalio.authorization.api.accounts.service.global.ChangePasswordRequest
import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService
import com.renvalio.authorization.api.accounts.service.global.UpdateAccountRequest
import javax.inject.Inject

/** Reads and changes the signed-in user's account; every failure comes back as a failed Result. */
class AccountRepository @Inject constructor(private val service: GlobalAuthenticatedAccountService) {
    suspend fun getAccount(): Result<AccountResponse> = runCatching { service.getAccount() }

    suspend fun updateAccount(email: String, phoneNumber: String): Result<AccountResponse> =
        runCatching { service.updateAccount(UpdateAccountRequest(email, phoneNumber)) }

    /** Fails with [WrongPasswordException] when the server refuses the current password. */
    suspend fun changePassword(currentPassword: String, newPassword: String): Result<Unit> = runCatching {
        val response = service.changePassword(ChangePasswordRequest(currentPassword, newPassword))
        when {
            response.isSuccessful -> Unit
            // A 403 becomes WrongPasswordException, so callers can tell it apart. Any other
            // failing code, for example 500, fails with IllegalStateException "change password
            // failed: 500".
            response.code() == 403 -> throw WrongPasswordException()
            else -> error("change password failed: ${response.code()}")
        }
    }

    suspend fun deleteAccount(): Result<Unit> = runCatching {
        val response = service.deleteAccount()
        // check throws IllegalStateException with the status code in its message, and runCatching
        // turns it into the failed Result.
        check(response.isSuccessful) { "delete account failed: ${response.code()}" }
    }
}

class WrongPasswordException : Exception("current password is wrong")
