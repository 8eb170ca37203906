// Stand-in for the realtime voice-assistant server: a WebSocket at /assistant/realtime that needs a
// bearer token and an API key. It opens a session on session.create, listens to the caller's audio
// (a chunk louder than SPEECH_LEVEL is speech) and, when the speech stops, commits it and replies with
// the speech played back, and, when the call asked for transcripts, the reply's words.
// Also the country logos: published with PUT, served with the time they were published as Last-Modified;
// and the user-info server's saved addresses: POSTed per user, served by country to a caller with a token.
package standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

object OtherPartsRoutes : Routes {
    const val SPEECH_LEVEL = 1000
    private const val BYTES_PER_MS = 48

    /** The session.create and conversation.item.truncate events received, in order. */
    val sessions = CopyOnWriteArrayList<JsonObject>()
    val truncations = CopyOnWriteArrayList<JsonObject>()
    /** The replies sent, in order: a truncation names the one that was playing. */
    val sentReplies = CopyOnWriteArrayList<String>()

    private val logos = mutableMapOf<String, Pair<String, java.time.ZonedDateTime>>()
    private val userAddresses = mutableMapOf<String, MutableList<JsonObject>>()
    private val allowances = mutableMapOf<String, String>()

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("PUT", "/logos/{name}")?.let { p ->
            logos[p.getValue("name")] = request.body to java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)
            return MockResponse().setResponseCode(204)
        }
        request.match("GET", "/logos/{name}")?.let { p ->
            val (logo, published) = logos[p.getValue("name")] ?: return MockResponse().setResponseCode(404)
            return MockResponse().setHeader("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(published)).setBody(logo)
        }
        request.match("POST", "/userinfo/addresses")?.let {
            userAddresses.getOrPut(request.query("username").orEmpty()) { mutableListOf() } += Json.parseToJsonElement(request.body).jsonObject
            return MockResponse().setResponseCode(201)
        }
        request.match("GET", "/userinfo/addresses")?.let {
            unauthorised(request)?.let { return it }
            val inCountry = userAddresses[request.query("username")].orEmpty().filter { it["country"]?.jsonPrimitive?.content == request.query("country") }
            return json(200, JsonArray(inCountry).toString())
        }
        request.match("POST", "/userinfo/allowance")?.let {
            allowances[request.query("username").orEmpty()] = request.body
            return MockResponse().setResponseCode(201)
        }
        request.match("GET", "/userinfo/allowance")?.let {
            unauthorised(request)?.let { return it }
            return allowances[request.query("username")]?.let { json(200, it) } ?: MockResponse().setResponseCode(404)
        }
        if (request.match("GET", "/assistant/realtime") == null) return null
        val token = request.header("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        if (token.isEmpty() || request.header("x-api-key").isNullOrEmpty()) {
            return json(401, """{"error":{"code":"unauthorized","message":"a bearer token and an API key are required","type":"auth_error"}}""")
        }
        return MockResponse().withWebSocketUpgrade(RealtimeCall(transcript = request.query("transcript") == "true"))
    }

    /** The user-info calls need the user's bearer token (an app without one sends "Bearer null"): else a 401. */
    private fun unauthorised(request: StandInRequest): MockResponse? {
        val bearer = request.header("Authorization")?.removePrefix("Bearer ")
        if (!bearer.isNullOrBlank() && bearer != "null") return null
        return json(401, """{"errors":[{"errorCode":"Unauthorized","description":"sign in first"}]}""")
    }

    private class RealtimeCall(private val transcript: Boolean) : WebSocketListener() {
        private val speech = ByteArrayOutputStream()
        private var heardMs = 0L
        private var inputs = 0
        private var replies = 0

        override fun onMessage(webSocket: WebSocket, text: String) {
            val event = Json.parseToJsonElement(text).jsonObject
            when (val type = event["type"]?.jsonPrimitive?.content) {
                "session.create" -> if (event["locale"]?.jsonPrimitive?.content.isNullOrBlank()) {
                    webSocket.error("invalid_session", "locale is required")
                } else {
                    sessions += event
                    val now = System.currentTimeMillis() / 1000
                    webSocket.event("session.created") {
                        put("session_id", "session-${sessions.size}"); put("model", "standin-realtime")
                        put("created_at", now); put("expires_at", now + 15 * 60)
                    }
                }
                "input_audio_buffer.append" -> listen(webSocket, Base64.getDecoder().decode(event["audio"]!!.jsonPrimitive.content))
                "conversation.item.truncate" -> truncations += event
                else -> webSocket.error("unknown_event", "unknown event type $type")
            }
        }

        private fun listen(webSocket: WebSocket, audio: ByteArray) {
            val chunkMs = audio.size / BYTES_PER_MS.toLong()
            heardMs += chunkMs
            val loud = (0 until audio.size / 2).any { i -> abs((audio[2 * i].toInt() and 0xff) or (audio[2 * i + 1].toInt() shl 8)) > SPEECH_LEVEL }
            when {
                loud && speech.size() == 0 -> {
                    webSocket.event("input_audio_buffer.speech_started") { put("audio_start_ms", heardMs - chunkMs) }
                    speech.write(audio)
                }
                loud -> speech.write(audio)
                speech.size() > 0 -> {
                    webSocket.event("input_audio_buffer.speech_stopped") { put("audio_end_ms", heardMs) }
                    webSocket.event("input_audio_buffer.committed") { put("item_id", "item-in-${++inputs}") }
                    reply(webSocket, speech.toByteArray())
                    speech.reset()
                }
            }
        }

        private fun reply(webSocket: WebSocket, heard: ByteArray) {
            val itemId = "item-out-${++replies}".also { sentReplies += it }
            webSocket.event("response.audio.delta") {
                put("item_id", itemId); put("content_index", 0); put("delta", Base64.getEncoder().encodeToString(heard))
            }
            val words = "You said ${heard.size / BYTES_PER_MS} ms of words"
            if (transcript) webSocket.event("response.audio_transcript.delta") {
                put("item_id", itemId); put("output_index", 0); put("content_index", 0); put("delta", words)
                put("event_id", "event-$replies"); put("response_id", "response-$replies")
            }
            webSocket.event("response.audio.done") { put("item_id", itemId) }
            if (transcript) webSocket.event("response.audio_transcript.done") { put("item_id", itemId); put("transcript", words) }
        }

        private fun WebSocket.event(type: String, fields: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) {
            send(buildJsonObject { put("type", type); fields() }.toString())
        }

        private fun WebSocket.error(code: String, message: String) = event("error") {
            put("error", buildJsonObject { put("code", code); put("message", message); put("type", "invalid_request_error") })
        }
    }
}
