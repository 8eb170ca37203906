/*
 * Checks the Gson deserialization of CourierChatMessageResponse. A "ChatStatusUpdated" messageType
 * turns data into ChatStatusUpdatedData, another type such as "NewMessage" gives
 * EmptyChatMessageData, and the common fields such as orderId are filled either way.
 */
package com.renvalio.ordersapi

import com.google.gson.Gson
import orders.ChatStatusUpdatedData
import orders.CourierChatMessageResponse
import orders.EmptyChatMessageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CourierChatMessageResponseDeserializerTest {
    private val gson = Gson()

    @Test fun statusUpdatesGetTheirPayloadOthersAnEmptyOne() {
        val update = gson.fromJson(
            """{"tenant":"uk","orderId":"o1","messageType":"ChatStatusUpdated","data":{"status":"Closed"}}""",
            CourierChatMessageResponse::class.java,
        )
        assertEquals(ChatStatusUpdatedData("Closed"), update.data)
        assertEquals("o1", update.orderId)
        val other = gson.fromJson("""{"tenant":"uk","orderId":"o1","messageType":"NewMessage","data":{}}""", CourierChatMessageResponse::class.java)
        assertTrue(other.data is EmptyChatMessageData)
        // JSON with only a tenant, missing messageType and data, must make parsing throw a
        // RuntimeException instead of returning a partial object.
        assertThrows(RuntimeException::class.java) { gson.fromJson("""{"tenant":"uk"}""", CourierChatMessageResponse::class.java) }
    }
}
