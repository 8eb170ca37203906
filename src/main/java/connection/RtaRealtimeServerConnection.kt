package connection

import call.RtaServerEventHandler
import com.privomex.assistant.sdk.clients.realtime.model.events.client.RtaClientEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.client.RtaCreateSessionEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaServerEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.WebSocket
import options.RtaConnectionOptions
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * The realtime server's side of a call: sends the app's events on the open socket, routes received
 * events to the [handlers] of their class, and lets a caller wait for an event it expects.
 */
class RtaRealtimeServerConnection(
    private val options: RtaConnectionOptions,
    private val handlers: Map<KClass<out RtaServerEvent>, RtaServerEventHandler>,
) {
    private var socket: WebSocket? = null
    private lateinit var json: Json
    private val expectations = CopyOnWriteArrayList<Channel<RtaServerEvent>>()

    internal fun attach(socket: WebSocket, json: Json) {
        this.json = json
        this.socket = socket
    }

    internal fun receive(event: RtaServerEvent) {
        handlers[event::class]?.handle(event)
        expectations.forEach { it.trySend(event) }
    }

    suspend fun send(event: RtaClientEvent) {
        val open = checkNotNull(socket) { "not connected" }
        if (!open.send(json.encodeToString(RtaClientEvent.serializer(), event))) throw IOException("the realtime connection is closed")
    }

    /** Sends [body], then runs [awaitConfirmation], which sees every event received from then on. */
    suspend fun createSession(body: RtaCreateSessionEvent, awaitConfirmation: suspend (Expectation) -> Unit) {
        val expectation = Expectation(Channel(Channel.UNLIMITED), options.expectationTimeoutMs)
        expectations += expectation.events
        try {
            send(body)
            awaitConfirmation(expectation)
        } finally {
            expectations -= expectation.events
        }
    }

    class Expectation internal constructor(internal val events: Channel<RtaServerEvent>, private val timeoutMs: Long) {
        /** The first event received that [matches]; fails when none comes in time. */
        suspend fun expectEvent(matches: (RtaServerEvent) -> Boolean): RtaServerEvent = withTimeout(timeoutMs) {
            var event = events.receive()
            while (!matches(event)) event = events.receive()
            event
        }
    }
}
