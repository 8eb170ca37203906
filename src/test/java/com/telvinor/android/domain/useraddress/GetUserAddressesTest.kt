/*
 * Checks GetUserAddresses against addresses stored on a StandInServer with OtherPartsRoutes. The
 * addresses are read through a real UserInfoRepositoryImpl over Retrofit, with SupportFakes
 * supplying the other two dependencies. Three addresses are posted, the home address twice and one
 * in BE, and the test expects just the home address, once. A signed-in user without a token turns
 * the call into a ConnectionError.
 */
package com.telvinor.android.domain.useraddress

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.user.model.User
import com.telvinor.android.repositories.userinfo.UserInfoRepositoryImpl
import com.telvinor.android.repositories.userinfo.UserInfoService
import com.telvinor.support.SupportFakes
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.OtherPartsRoutes
import standin.StandInServer

class GetUserAddressesTest {
    @Test
    fun givesTheUsersAddressesInTheCountryOnceEachElseAConnectionError() = StandInServer(listOf(OtherPartsRoutes)).use { server ->
        val base = server.start()
        // Posts one address as raw JSON under the username that the signed-in user carries later
        // in the test.
        fun save(address: String) = OkHttpClient().newCall(
            Request.Builder().url(base + "userinfo/addresses?username=ann@example.nl").post(address.toRequestBody()).build(),
        ).execute().close()
        val home = """{"street":"Dam 1","postcode":"1012 JS","city":"Amsterdam","country":"NL"}"""
        save(home); save(home); save("""{"street":"Rue 2","postcode":"1000","city":"Brussel","country":"BE"}""")
        val fakes = SupportFakes()
        val service = Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build().create(UserInfoService::class.java)
        val getUserAddresses = GetUserAddresses(fakes, fakes, UserInfoRepositoryImpl(service))
        runBlocking {
            // Two saves of the same home address give a single entry, and the BE address is left
            // out.
            assertEquals(TResult.Success(listOf(UserAddress("Dam 1", "1012 JS", "Amsterdam"))), getUserAddresses.execute())
            // Same username as before, but with no token.
            fakes.signedInUser = User("ann@example.nl", token = null)
            assertTrue((getUserAddresses.execute() as TResult.Error).error is CommonError.ConnectionError)
        }
    }
}
