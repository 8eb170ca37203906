package com.telvinor.android.domain.userinfo

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.allowance.model.Allowance
import com.telvinor.android.domain.country.model.Country

data class UserInfoParameters(val usernameOrEmail: String, val token: String, val country: Country)

interface UserInfoRepository {
    suspend fun getAllowance(parameters: UserInfoParameters, cachePolicy: CachePolicy): TResult<Allowance, CommonError>
}
