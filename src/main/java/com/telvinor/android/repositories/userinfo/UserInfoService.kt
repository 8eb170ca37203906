package com.telvinor.android.repositories.userinfo

import com.telvinor.android.domain.useraddress.UserAddress
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The user-info server: the user's saved addresses in a country, for the user's token. */
interface UserInfoService {
    @GET("userinfo/addresses")
    suspend fun getAddresses(
        @Query("username") usernameOrEmail: String,
        @Query("country") countryCode: String,
        @Header("Authorization") authorization: String,
    ): List<UserAddress>
}
