/*
 * Fetches a user's saved addresses and allowance from UserInfoService, sending the token as a
 * Bearer Authorization header. Only addresses are cached. Every successful fetch is stored per
 * parameter set, and an ALWAYS policy returns that stored list without a request. Allowance
 * ignores the policy and always asks the server.
 */
package com.telvinor.android.repositories.userinfo

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.allowance.model.Allowance
import com.telvinor.android.domain.useraddress.UserAddress
import com.telvinor.android.domain.userinfo.UserInfoParameters
import com.telvinor.android.domain.userinfo.UserInfoRepository
import javax.inject.Inject

/** Asks the user-info server; with CachePolicy ALWAYS, answers again from the last answer for the same parameters. */
class UserInfoRepositoryImpl @Inject constructor(private val service: UserInfoService) : UserInfoRepository {
    /**
     * Keyed by the parameters object, so its equals decides which calls share an entry. The map is
     * not synchronised.
     */
    private val addresses = mutableMapOf<UserInfoParameters, List<UserAddress>>()

    override suspend fun getAddresses(parameters: UserInfoParameters, cachePolicy: CachePolicy): TResult<List<UserAddress>, Throwable> {
        if (cachePolicy.type == CachePolicy.Type.ALWAYS) addresses[parameters]?.let { return success(it) }
        return try {
            val fetched = service.getAddresses(parameters.usernameOrEmail, parameters.country.isoCode, "Bearer ${parameters.token}")
            // Every success replaces the stored list whatever the policy, so a later ALWAYS call
            // sees the latest answer.
            success(fetched.also { addresses[parameters] = it })
        } catch (e: Exception) {
            error(e)
        }
    }

    override suspend fun getAllowance(parameters: UserInfoParameters, cachePolicy: CachePolicy): TResult<Allowance, CommonError> = try {
        success(service.getAllowance(parameters.usernameOrEmail, parameters.country.isoCode, "Bearer ${parameters.token}"))
    } catch (e: Exception) {
        error(CommonError.Other(e))
    }
}
