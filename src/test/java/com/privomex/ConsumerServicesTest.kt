/*
 * Calls the exclusions, free-delivery and stamp-card Retrofit services against a StandInServer and
 * checks their decoded responses and the server's HTTP errors. Each test builds its services with
 * retrofit, whose interceptor is given the user token, or null for a signed-out call. The server
 * starts when the test instance is built and is closed after each test. OtherRoutes seeds the
 * server's state for a user before the calls read it, and each test uses a different user name.
 */
package com.privomex

import basket.BasketPatchResponse
import com.google.gson.Gson
import com.privomex.exclusions.data.api.ExclusionsService
import com.privomex.exclusions.data.model.ApiExclusionsRequest
import com.privomex.exclusions.data.model.ApiExclusionsResponse.ApiExclusion
import com.privomex.exclusions.data.model.ApiSelfExclusionState
import com.privomex.freedelivery.api.networking.FreeDeliveryConnection
import com.privomex.freedelivery.api.networking.FreeDeliveryConnectionService
import com.privomex.stampcards.api.network.StampCardDiscountData
import com.privomex.stampcards.api.network.StampCardsService
import kotlinx.coroutines.runBlocking
import network.AnnotatedConverterFactory
import network.AnonymousAuthInterceptor
import network.ClientTokenProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import serialization.KotlinJson
import standin.OtherRoutes
import standin.StandInServer
import java.time.LocalDate

/** The consumer services, built as the app's auth Retrofit builds them, against the stand-in server. */
// Under Robolectric: an error resumed through coroutines looks up android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner::class)
class ConsumerServicesTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server and url.
     */
    private val server = StandInServer()
    private val url = server.start()

    /**
     * The client token is always null here and only the user token varies, which is what the
     * signed-out 401 case relies on.
     */
    private fun retrofit(userToken: String?): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(OkHttpClient.Builder().addInterceptor(AnonymousAuthInterceptor(object : ClientTokenProvider {
            override fun clientToken(): String? = null
            override fun userToken(): String? = userToken
        })).build())
        .addConverterFactory(AnnotatedConverterFactory(Gson(), KotlinJson()))
        .build()

    @After
    fun stop() = server.close()

    @Test
    fun `an exclusion put comes back from the list`() = runBlocking {
        val service = retrofit("exclusions-user").create(ExclusionsService::class.java)
        val put = service.putExclusion("uk", "alcohol", ApiExclusionsRequest(ApiSelfExclusionState.TemporaryExclusion))
        // A temporary exclusion is expected back with its end date 180 days from today, in
        // LocalDate's ISO text.
        assertEquals(ApiExclusion("alcohol", ApiSelfExclusionState.TemporaryExclusion, LocalDate.now().plusDays(180).toString()), put)
        // The list then holds exactly the one exclusion that was put.
        assertEquals(listOf(put), service.getExclusions("uk").apiExclusions)
    }

    @Test
    fun `a signed-out user or an unknown tenant gets the server's error`() = runBlocking {
        // runCatching keeps the HttpException. If a call succeeded, exceptionOrNull is null and
        // the cast throws, which fails the test.
        val signedOut = runCatching { retrofit(null).create(ExclusionsService::class.java).getExclusions("uk") }
        assertEquals(401, (signedOut.exceptionOrNull() as HttpException).code())
        // A signed-in user asking for the tenant xx gets 404.
        val tenant = runCatching { retrofit("user").create(FreeDeliveryConnectionService::class.java).getConnections("xx") }
        assertEquals(404, (tenant.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun `the linked free-delivery connections are listed`() = runBlocking {
        // Links partner-1 for this user on the server before the list is fetched.
        OtherRoutes.linkConnection("nl", "connections-user", "partner-1", "linked")
        val response = retrofit("connections-user").create(FreeDeliveryConnectionService::class.java).getConnections("nl")
        assertEquals(listOf(FreeDeliveryConnection("partner-1", "linked")), response.connections)
    }

    @Test
    fun `stamp cards count the stamps and the basket patch switches the discount`() = runBlocking {
        // Six stamps for r1. The test expects one completed card, shown as one reward, and one
        // stamp on the card in progress.
        repeat(6) { OtherRoutes.addStamp("de", "stamps-user", "r1") }
        val service = retrofit("stamps-user").create(StampCardsService::class.java)
        val status = service.getStatus("de", "r1", "de-DE").body()!!
        assertEquals(1, status.inProgressStampCards.single().stampsCollected)
        assertEquals(1, status.rewards.size)
        // The status call without a restaurant is expected to list only that same card.
        assertEquals(listOf(status), service.getStatus("de", "de-DE").body()!!.stampCards)
        // The restaurant's offer is read without a user token.
        val offer = retrofit(null).create(StampCardsService::class.java).getStampCardRestaurantData("de", "r1", "de-DE").body()!!
        assertEquals(OtherRoutes.STAMPS_PER_CARD, offer.offerInformation.stampsRequired)
        // A replace operation on /stampCardDiscount for basket b1, and the response reports the
        // discount as applied.
        val patched = service.patchStampCardDiscountToggle("b1", listOf(StampCardDiscountData("replace", "/stampCardDiscount", true)))
        assertEquals(BasketPatchResponse("b1", stampCardDiscountApplied = true), patched.body())
    }
}
