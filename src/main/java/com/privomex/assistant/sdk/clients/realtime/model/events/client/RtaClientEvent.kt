package com.privomex.assistant.sdk.clients.realtime.model.events.client

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An event the app sends to the realtime assistant server; its JSON "type" names the subtype. */
@Serializable
sealed interface RtaClientEvent

@Serializable
enum class ClientApp { ANDROID }

@Serializable @SerialName("session.create")
data class RtaCreateSessionEvent(
    @SerialName("user_id") val userId: String?,
    val locale: String,
    val latitude: Double?,
    val longitude: Double?,
    val city: String?,
    @SerialName("basket_info") val basketInfo: String?,
    @SerialName("fixed_session_token") val fixedSessionToken: String?,
    @SerialName("voice_selection") val voiceSelection: String?,
    val app: ClientApp,
    @SerialName("window_width") val windowWidth: Int,
    @SerialName("window_height") val windowHeight: Int,
) : RtaClientEvent

/** One chunk of microphone audio, base64 PCM16 mono. */
@Serializable @SerialName("input_audio_buffer.append")
data class RtaInputAudioBufferAppendEvent(val audio: String) : RtaClientEvent

/** How much of a reply the user heard before speaking over it. */
@Serializable @SerialName("conversation.item.truncate")
data class RtaConversationItemTruncateEvent(
    @SerialName("item_id") val itemId: String,
    @SerialName("content_index") val contentIndex: Int,
    @SerialName("audio_end_ms") val audioEndMs: Int,
) : RtaClientEvent
