package com.telvinor.android.repositories.userinfo

import com.telvinor.android.domain.allowance.model.Allowance
import com.telvinor.android.domain.useraddress.UserAddress
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The user-info server: the user's saved addresses and allowance in a country, for the user's token. */
interface UserInfoService {
    @GET("userinfo/addresses")
    suspend fun getAddresses(
        @Query("username") usernameOrEmail: String,
        @Query("country") countryCode: String,
        @Header("Authorization") authorization: String,
    ): List<UserAddress>

    @GET("userinfo/allowance")
    suspend fun getAllowance(
        @Query("username") usernameOrEmail: String,
        @Query("country") countryCode: String,
        @Header("Authorization") authorization: String,
    ): Allowance
}
