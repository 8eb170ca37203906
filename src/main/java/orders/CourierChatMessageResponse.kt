/*
 * A courier chat push: tenant, order and message type, with the payload its type carries.
 * Gson reads it through CourierChatMessageResponseDeserializer.
 */
package orders

import com.google.gson.annotations.JsonAdapter
import com.renvalio.ordersapi.data.remote.serializers.CourierChatMessageResponseDeserializer

@JsonAdapter(CourierChatMessageResponseDeserializer::class)
data class CourierChatMessageResponse(
    val tenant: String,
    val orderId: String,
    val messageType: String,
    val data: ChatMessageData,
)

/** The payload of a courier chat message. */
sealed interface ChatMessageData

/** Payload of "ChatStatusUpdated": the chat's new status. */
data class ChatStatusUpdatedData(val status: String?) : ChatMessageData

/** The empty payload of any other message type. */
class EmptyChatMessageData : ChatMessageData
