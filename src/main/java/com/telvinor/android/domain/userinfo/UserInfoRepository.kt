package com.telvinor.android.domain.userinfo

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.allowance.model.Allowance
import com.telvinor.android.domain.useraddress.UserAddress

/** The user-info server's data about the signed-in user. */
interface UserInfoRepository {
    suspend fun getAllowance(parameters: UserInfoParameters, cachePolicy: CachePolicy): TResult<Allowance, CommonError>

    /** A failure comes back as its Throwable. */
    suspend fun getAddresses(parameters: UserInfoParameters, cachePolicy: CachePolicy): TResult<List<UserAddress>, Throwable>
}
