/*
 * Declares every event the realtime server can send as subtypes of one sealed interface, so a when
 * over RtaServerEvent can be checked for completeness. Events without fields are data objects,
 * decoded from a message holding only its type. The others are data classes whose SerialName
 * annotations map the server's snake_case keys onto camelCase properties. Keys not declared here
 * decode only when the Json ignores unknown keys, as the session context's Json does.
 */
package com.privomex.assistant.sdk.clients.realtime.model.events.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An event from the realtime assistant server; its JSON "type" names the subtype. */
@Serializable
sealed interface RtaServerEvent

@Serializable @SerialName("assistant.love")
data object LoveEvent : RtaServerEvent

@Serializable @SerialName("assistant.sad_face")
data object SadFaceEvent : RtaServerEvent

@Serializable @SerialName("assistant.happy_face")
data object RtaHappyFaceEvent : RtaServerEvent

@Serializable @SerialName("assistant.link_basket")
data object LinkBasketEvent : RtaServerEvent

@Serializable @SerialName("assistant.working_complete")
data object RtaWorkingCompleteEvent : RtaServerEvent

@Serializable @SerialName("assistant.working")
data class RtaWorkingEvent(val status: String) : RtaServerEvent

@Serializable @SerialName("assistant.dynamic_shape")
data class RtaDynamicShapeEvent(val shape: String) : RtaServerEvent

/**
 * image and link default to null, so a card without them still decodes, while a missing title or
 * body fails.
 */
@Serializable @SerialName("assistant.content_card")
data class RtaContentCardEvent(val title: String, val body: String, val image: String? = null, val link: String? = null) : RtaServerEvent

@Serializable @SerialName("assistant.sentiment_detected")
data class RtaSentimentDetectedEvent(val sentiment: String, val score: Double) : RtaServerEvent

@Serializable @SerialName("assistant.change_color")
data class RtaChangeColorEvent(val color: String, val alpha: Float, val duration: Long) : RtaServerEvent

@Serializable @SerialName("session.created")
data class RtaSessionCreatedEvent(
    @SerialName("session_id") val sessionId: String,
    val model: String,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("expires_at") val expiresAt: Long,
) : RtaServerEvent

/**
 * The details sit under an "error" key as a nested object. Its "type" is a plain field of that
 * object, not the event discriminator.
 */
@Serializable @SerialName("error")
data class ErrorEvent(val error: Error) : RtaServerEvent {
    @Serializable
    data class Error(val code: String, val message: String, val type: String)
}

@Serializable @SerialName("input_audio_buffer.committed")
data class RtaInputAudioBufferCommittedEvent(@SerialName("item_id") val itemId: String) : RtaServerEvent

/**
 * Offsets are Long here, while the client's truncate event sends its offset as Int.
 */
@Serializable @SerialName("input_audio_buffer.speech_started")
data class RtaInputAudioBufferSpeechStartedEvent(@SerialName("audio_start_ms") val audioStartMs: Long) : RtaServerEvent

@Serializable @SerialName("input_audio_buffer.speech_stopped")
data class RtaInputAudioBufferSpeechStoppedEvent(@SerialName("audio_end_ms") val audioEndMs: Long) : RtaServerEvent

/**
 * A plain class, not a data object, so two instances are never equal; it has no fields to decode.
 */
@Serializable @SerialName("input_audio_buffer.cleared")
class RtaInputAudioBufferClearedEvent : RtaServerEvent

/**
 * item_id and content_index together name the part of the reply a chunk belongs to, and the audio
 * handler plays each chunk under that pair.
 */
@Serializable @SerialName("response.audio.delta")
data class RtaResponseAudioDeltaEvent(
    @SerialName("item_id") val itemId: String,
    @SerialName("content_index") val contentIndex: Int,
    /** Base64 PCM16 mono audio. */
    val delta: String,
) : RtaServerEvent

/**
 * Carries only the item id, which the done handler passes to the player to finish that reply.
 */
@Serializable @SerialName("response.audio.done")
data class RtaResponseAudioDoneEvent(@SerialName("item_id") val itemId: String) : RtaServerEvent

@Serializable @SerialName("response.audio_transcript.delta")
data class RtaResponseAudioTranscriptDeltaEvent(
    @SerialName("item_id") val itemId: String,
    @SerialName("output_index") val outputIndex: Int,
    @SerialName("content_index") val contentIndex: Int,
    val delta: String,
    @SerialName("event_id") val eventId: String,
    @SerialName("response_id") val responseId: String,
) : RtaServerEvent

@Serializable @SerialName("response.audio_transcript.done")
data class RtaResponseAudioTranscriptDoneEvent(@SerialName("item_id") val itemId: String, val transcript: String) : RtaServerEvent
