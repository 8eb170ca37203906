/*
 * Drives OrderDetailsRepositoryImpl through each cache policy. The remote source returns a
 * settable answer and counts its calls, and the local source is backed by a map that the test
 * reads directly. In the first test the order of calls matters, because each step depends on what
 * earlier steps left in the map. The second test checks that an error answer from the server
 * writes nothing.
 */
package com.telvinor.android.repositories.orderdetails

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.service.RequestResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigDecimal

class OrderDetailsRepositoryImplTest {
    private val args = OrderDetailsRequestParameters("order-1", "uk")
    /**
     * Reassigned between calls to change what the server returns, while requests counts every
     * remote call so the test can prove which policies skipped the network.
     */
    private var serverAnswer = RequestResponse(200, details("fresh"))
    private var requests = 0
    private val cache = mutableMapOf<OrderDetailsRequestParameters, OrderDetails>()
    private val repository = OrderDetailsRepositoryImpl(
        object : OrderDetailsRemoteDataSource {
            override suspend fun request(args: OrderDetailsRequestParameters) = serverAnswer.also { requests++ }
        },
        object : OrderDetailsLocalDataSource {
            override fun get(args: OrderDetailsRequestParameters) = cache[args]
            override fun set(args: OrderDetailsRequestParameters, value: OrderDetails) { cache[args] = value }
            override fun remove(args: OrderDetailsRequestParameters) = cache.remove(args)
        },
    )

    private fun details(restaurantId: String) =
        OrderDetails("order-1", restaurantId, emptyList(), BigDecimal.ONE, BigDecimal.ZERO, OrderDetails.TippingStatus(BigDecimal.ZERO))

    private fun get(type: CachePolicy.Type) = runBlocking { repository.get(args, CachePolicy(type)) }

    @Test
    fun theCacheAnswersAlwaysRefreshRefetchesNeverDoesNotStoreAndClearEvicts() {
        // NEVER fetches from the server and, as the next check shows, leaves the map empty.
        assertEquals(200, get(CachePolicy.Type.NEVER).code)
        assertNull(cache[args])
        assertEquals(200, get(CachePolicy.Type.ALWAYS).code)
        // The second ALWAYS call finds the value stored by the first one and answers it with code
        // 304 without another request.
        assertEquals(RequestResponse(304, details("fresh")), get(CachePolicy.Type.ALWAYS))
        serverAnswer = RequestResponse(200, details("newer"))
        // REFRESH fetches even though a cached value exists, so the changed server answer replaces
        // it.
        assertEquals("newer", get(CachePolicy.Type.REFRESH).body!!.restaurantId)
        // CLEAR answers from the cache with code 304 and the cached value, and afterwards the
        // entry is gone from the map.
        assertEquals(RequestResponse(304, details("newer")), get(CachePolicy.Type.CLEAR))
        assertNull(cache[args])
        // The three requests come from NEVER, the first ALWAYS and REFRESH, while the cached
        // ALWAYS and CLEAR made none.
        assertEquals(3, requests)
    }

    @Test
    fun aFailedFetchLeavesTheCacheAlone() {
        // The server answers 500 with no body, and REFRESH passes that code through without
        // writing to the cache.
        serverAnswer = RequestResponse(500, null)
        assertEquals(500, get(CachePolicy.Type.REFRESH).code)
        assertNull(cache[args])
    }
}
