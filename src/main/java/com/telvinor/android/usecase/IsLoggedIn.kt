/*
 * Wraps the user repository's logged-in flag in a success result, and the Nothing error type means
 * it never returns an error.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.user.repository.UserRepository
import javax.inject.Inject

class IsLoggedIn @Inject constructor(private val userRepository: UserRepository) {
    suspend fun execute(): TResult<Boolean, Nothing> = success(userRepository.isLoggedIn())
}
