/*
 * Builds the current user's address list by reading the country and the user, packing the user's
 * name or email, token text and country into lookup parameters, and asking the user-info
 * repository for addresses with an ALWAYS cache policy. The repository result is reshaped so
 * callers get either a de-duplicated success list or a connection error.
 */
package com.telvinor.android.domain.useraddress

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.errorOrNull
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.commonkotlin.result.successValueOrNull
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.user.repository.UserRepository
import com.telvinor.android.domain.userinfo.UserInfoParameters
import com.telvinor.android.domain.userinfo.UserInfoRepository

import javax.inject.Inject

class GetUserAddresses @Inject constructor(
    private val countryRepository: CountryRepository,
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository,
) : NoParamsResultUseCase<List<UserAddress>, CommonError> {

    /**
     * Yields success with distinct addresses, keeping first-occurrence order. A repository error's
     * cause is carried inside ConnectionError, and when the result holds neither a value nor an
     * error, a fallback IllegalStateException is wrapped instead.
     */
    override suspend fun execute(): TResult<List<UserAddress>, CommonError> {
        val country = countryRepository.getCountry()
        return userRepository.getUser().let { user ->
            val parameters = UserInfoParameters(
                user.usernameOrEmail,
                user.token.toString(),
                country
            )
            val addressesResult =
                userInfoRepository.getAddresses(parameters, CachePolicy(CachePolicy.Type.ALWAYS))
            // Duplicate addresses are dropped; a missing success value is reported as a connection error
            addressesResult.successValueOrNull?.distinct()?.let { success(it) }
                ?: error(
                    CommonError.ConnectionError(
                        addressesResult.errorOrNull?.error
                            ?: IllegalStateException("Error when getting user's addresses")
                    )
                )
        }
    }
}
