package com.telvinor.android.domain.userinfo

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.useraddress.UserAddress

/** The user-info server's data about the signed-in user; a failure comes back as its Throwable. */
interface UserInfoRepository {
    suspend fun getAddresses(parameters: UserInfoParameters, cachePolicy: CachePolicy): TResult<List<UserAddress>, Throwable>
}
