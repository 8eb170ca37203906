/*
 * Lists the events RtaCallService hands its bound screen, as a sealed interface so the screen's
 * when over them is checked for completeness. Most match a server event one to one, without
 * serialization annotations. RtaNavigateBackUiEvent has no server twin, and RtaUiErrorEvent
 * carries RtaErrorInfo rather than the server's error body.
 */
package com.privomex.assistant.sdk.realtime.uievents

import errors.RtaErrorInfo

/** What RtaCallService hands its bound screen on uiEventFlow. */
sealed interface RtaUiEvent

data object RtaUiLoveEvent : RtaUiEvent
data object RtaUiSadFaceEvent : RtaUiEvent
data object RtaUiHappyFaceEvent : RtaUiEvent
data object RtaUiLinkBasketEvent : RtaUiEvent
data object RtaUiWorkingCompleteEvent : RtaUiEvent
data object RtaNavigateBackUiEvent : RtaUiEvent

data class RtaUiTranscriptDeltaEvent(
    val itemId: String,
    val outputIndex: Int,
    val contentIndex: Int,
    val delta: String,
    val eventId: String,
    val responseId: String,
) : RtaUiEvent

data class RtaUiSessionCreatedEvent(val sessionId: String, val model: String, val createdAt: Long, val expiresAt: Long) : RtaUiEvent
data class RtaUiWorkingEvent(val status: String) : RtaUiEvent
data class RtaUiErrorEvent(val error: RtaErrorInfo) : RtaUiEvent
data class RtaUiDynamicShapeEvent(val shape: String) : RtaUiEvent
data class RtaUiContentCardEvent(val title: String, val body: String, val image: String?, val link: String?) : RtaUiEvent
data class RtaUiSentimentEvent(val sentiment: String, val score: Double) : RtaUiEvent
data class RtaUiChangeColorEvent(val color: String, val alpha: Float, val duration: Long) : RtaUiEvent
