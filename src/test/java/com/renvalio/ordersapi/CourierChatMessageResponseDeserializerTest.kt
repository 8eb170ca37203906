package com.renvalio.ordersapi

import com.google.gson.Gson
import com.google.gson.JsonParseException
import orders.ChatStatusUpdatedData
import orders.CourierChatMessageResponse
import orders.Serializable2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CourierChatMessageResponseDeserializerTest {
    private fun read(json: String) = Gson().fromJson(json, CourierChatMessageResponse::class.java)

    @Test
    fun `the payload follows the message type and the ids are required`() {
        val status = read("""{"tenant":"uk","orderId":"o1","messageType":"ChatStatusUpdated","data":{"status":"Closed"}}""")
        assertEquals(CourierChatMessageResponse("uk", "o1", "ChatStatusUpdated", ChatStatusUpdatedData("Closed")), status)
        assertTrue(read("""{"tenant":"uk","orderId":"o1","messageType":"NewMessage","data":{"text":"hi"}}""").data is Serializable2)
        assertTrue(runCatching { read("""{"tenant":"uk","messageType":"NewMessage"}""") }.exceptionOrNull() is RuntimeException)
    }
}
