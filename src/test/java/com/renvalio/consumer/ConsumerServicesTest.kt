/*
 * Calls the consumer Retrofit services through a StandInRetrofit, which serves the Kong, UK and
 * international interfaces from one shared store and carries a userToken that can be cleared. The
 * tests cover adding, updating and deleting addresses, paycode credit and its history, user
 * details and password changes, and the unauthorised path. Failures are read through `httpCode`,
 * which turns a failed Result into its HTTP status.
 */
package com.renvalio.consumer

import com.renvalio.consumer.api.service.IntlConsumerKongService
import com.renvalio.consumer.api.service.IntlConsumerService
import com.renvalio.consumer.api.service.UkConsumerService
import com.renvalio.network.StandInRetrofit
import kotlinx.coroutines.runBlocking
import model.ChangePasswordRequest
import model.IntlAddNewAddressRequest
import model.UserDetailsUpdate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

class ConsumerServicesTest {
    private val api = StandInRetrofit()
    /**
     * One Kong service instance is reused for all calls in a test, and the api is closed after
     * each test.
     */
    private val kong = api.create<IntlConsumerKongService>()

    @After fun close() = api.close()

    @Test fun addressesAreAddedUpdatedAndDeleted() = runBlocking {
        val id = kong.addNewAddress(IntlAddNewAddressRequest("1 High St", null, "Leeds", "LS1")).addressId
        kong.addNewAddress(IntlAddNewAddressRequest("2 Low St", null, "York", "YO1"))
        val leeds = kong.getAddresses("LS1").addresses.single()
        assertEquals(id, leeds.addressId)
        assertEquals("Bradford", kong.updateAddress(id, leeds.copy(city = "Bradford")).city)
        assertEquals("Bradford", kong.getAddresses("LS1").addresses.single().city)
        // Addresses added through the Kong service can also be read through the UK service, in the
        // order they were added.
        assertEquals(listOf("1 High St", "2 Low St"), api.create<UkConsumerService>().getAddresses().addresses.map { it.line1 })
        kong.deleteAddress(id)
        assertTrue(kong.getAddresses("LS1").addresses.isEmpty())
    }

    @Test fun paycodesCreditTheAccount() = runBlocking {
        // GIFT5 adds 5 and GIFT10 then brings the balance to 15, so the balance starts at zero.
        // Applying GIFT5 a second time gives 409, and the xx country gives 400.
        assertEquals(5.0, kong.applyPaycode("GIFT5", "uk").amount, 0.0)
        assertEquals(15.0, kong.applyPaycode("GIFT10", "uk").balance, 0.0)
        assertEquals(listOf(5.0, 10.0), kong.readCreditHistory("uk").transactions.map { it.amount })
        assertEquals(409, runCatching { kong.applyPaycode("GIFT5", "uk") }.httpCode())
        assertEquals(400, runCatching { kong.readCreditHistory("xx") }.httpCode())
    }

    @Test fun userDetailsAndPassword() = runBlocking {
        val updated = kong.updateUserDetails(UserDetailsUpdate("Ann", null, "0123"))
        assertEquals("Ann" to "0123", updated.firstName to updated.phoneNumber)
        assertEquals("Ann", kong.getUserDetails().firstName)
        // The UK service is expected to report the email as the user token followed by
        // @example.com.
        assertEquals(api.userToken + "@example.com", api.create<UkConsumerService>().getUserDetails().email)
        val password = api.create<IntlConsumerService>()
        // The first change accepts any current password. After that, the current password must
        // match or the call fails with 400.
        password.changePassword(ChangePasswordRequest("any", "new-password"))
        assertEquals(400, runCatching { password.changePassword(ChangePasswordRequest("wrong", "newer-password")) }.httpCode())
        password.changePassword(ChangePasswordRequest("new-password", "newer-password"))
    }

    @Test fun withoutUserTokenTheCallFailsUnauthorised() = runBlocking {
        api.userToken = null
        assertEquals(401, runCatching { kong.getUserDetails() }.httpCode())
    }
}

/**
 * Returns null when the call succeeded or failed with something other than an HttpException, so
 * the assertions then fail on null instead of on a code.
 */
fun Result<*>.httpCode(): Int? = (exceptionOrNull() as? HttpException)?.code()
