/*
 * Merges the stored order details with the signed-in user's name and always reports success.
 */
package com.telvinor.android.domain.personaldetails.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.personaldetails.model.PersonalDetails
import com.telvinor.android.domain.personaldetails.repositories.PersonalDetailsRepository
import com.telvinor.android.domain.user.repository.UserRepository
import javax.inject.Inject

/**
 * The details the user last ordered with; a signed-in user's own name wins over the one entered.
 */
class GetPersonalDetails @Inject constructor(
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val userRepository: UserRepository,
) {
    suspend fun execute(): TResult<PersonalDetails?, Nothing> {
        val details = personalDetailsRepository.getPersonalDetails()
        val fullName = userRepository.getUserFullName()
        // The name is swapped in only when both values are non-null: with no stored details the
        // result is null even if a name exists, and with no name the details pass through as
        // stored. For example, stored ("A", mail, phone) and user name "B" give ("B", mail,
        // phone).
        return success(if (details != null && fullName != null) details.copy(fullName = fullName) else details)
    }
}
