/*
 * Turns a courier chat JSON object into a CourierChatMessageResponse. It reads tenant, orderId and
 * messageType as strings, then picks the payload type from messageType, and Gson delegates the
 * nested payload to the context.
 */
package com.renvalio.ordersapi.data.remote.serializers

import orders.ChatMessageData
import orders.ChatStatusUpdatedData
import orders.CourierChatMessageResponse
import orders.EmptyChatMessageData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CourierChatMessageResponseDeserializer : JsonDeserializer<CourierChatMessageResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CourierChatMessageResponse {
        // asJsonObject throws if the root is not a JSON object. Each asString below throws if its
        // key is missing or holds JSON null, so these three fields are required.
        val dataObject = json.asJsonObject
        val tenant = dataObject["tenant"].asString
        val orderId = dataObject["orderId"].asString
        val messageType = dataObject["messageType"].asString

        // Only status updates carry a typed payload; other message types get an empty one
        val data: ChatMessageData = when (messageType) {
            "ChatStatusUpdated" -> context.deserialize(
                dataObject["data"],
                ChatStatusUpdatedData::class.java
            )
            else -> EmptyChatMessageData()
        }
        return CourierChatMessageResponse(
            tenant = tenant,
            orderId = orderId,
            messageType = messageType,
            data = data
        )
    }
}
