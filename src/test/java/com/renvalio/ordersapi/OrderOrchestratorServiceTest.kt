package com.renvalio.ordersapi

import com.renvalio.consumer.httpCode
import com.renvalio.network.StandInRetrofit
import com.renvalio.ordersapi.data.remote.model.ConsumerReviewRequestBody
import com.renvalio.ordersapi.data.remote.service.OrderOrchestratorService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OrderOrchestratorServiceTest {
    @Test fun ordersArePagedDetailedAndReviewed() = StandInRetrofit().use { api ->
        runBlocking {
            val orders = api.create<OrderOrchestratorService>()
            // A null pagination token asks for the first page. The "uk" tenant's first page holds
            // two orders plus a token for the next page.
            val first = orders.getOrders("uk", null).body()!!
            assertEquals(listOf("uk-1", "uk-2"), first.orders.map { it.orderId })
            val second = orders.getOrders("uk", first.paginationToken).body()!!
            assertEquals(listOf("uk-3"), second.orders.map { it.orderId })
            // The last page, "uk-3" alone, comes back with no token, which tells the caller that
            // paging is over.
            assertNull(second.paginationToken)

            val status = orders.getOrderStatus("uk", "uk-2")
            assertEquals(listOf("Placed", "Accepted"), status.statusInfo.history.map { it.status })
            // The server takes the consumer id from the user token sent by the interceptor, so it
            // matches this instance's token.
            assertEquals(api.userToken, status.consumerId)
            assertEquals(3, orders.getOrderRoute("uk-2").points.size)
            assertEquals(3.0, orders.getTopUp("uk", "uk-2").body()!!.amount, 0.0)

            // A rating of 4 is accepted with 204 and then appears in the order details. A rating
            // of 9 is refused with 400.
            assertEquals(204, orders.sendConsumerReview("uk", "uk-2", consumerReview = ConsumerReviewRequestBody(4)).code())
            assertEquals(4, orders.getOrderDetails("uk", "uk-2").body()!!.rating)
            assertEquals(400, orders.sendConsumerReview("uk", "uk-2", consumerReview = ConsumerReviewRequestBody(9)).code())
        }
    }

    @Test fun unknownOrderWrongTenantAndMissingTokenAreErrors() = StandInRetrofit().use { api ->
        runBlocking {
            val orders = api.create<OrderOrchestratorService>()
            assertEquals(404, orders.getOrderDetails("uk", "uk-9").code())
            assertEquals(400, orders.getOrders("xx", null).code())
            api.userToken = null
            // getOrderStatus returns the body directly, not a Response, so a failure is thrown.
            // runCatching captures it, and httpCode reads its status. Clearing userToken after
            // create still applies, because the token provider reads the property on each call.
            assertEquals(401, runCatching { orders.getOrderStatus("uk", "uk-1") }.httpCode())
        }
    }
}
