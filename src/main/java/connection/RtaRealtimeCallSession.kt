/*
 * Turns an OkHttp WebSocket's callbacks into coroutine signals: a deferred that completes on open
 * or failure, and an unbounded channel of decoded server events. connect waits for the open and
 * attaches the socket to the server connection. It then starts onConnectionEstablished in a child
 * coroutine and hands each event to the server connection first, then to onServerEvent, until the
 * channel closes. The socket is cancelled on every way out.
 */
package connection

import android.util.Log
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaServerEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import session.RtaSessionContext

/**
 * One realtime call with the assistant named [displayName]: a WebSocket to the realtime server
 * whose events go to the server connection and then to the caller, until the server closes it.
 */
class RtaRealtimeCallSession(private val context: RtaSessionContext, private val displayName: String) {

    /**
     * Connects, runs [onConnectionEstablished] beside the event loop, and returns when the server
     * closes the call; throws when the connection fails. Cancelling it closes the socket.
     */
    suspend fun connect(
        apiKey: String,
        secure: Boolean,
        host: String,
        path: String,
        token: String,
        transcript: Boolean,
        realtimeServerConnection: RtaRealtimeServerConnection,
        onConnectionEstablished: suspend () -> Unit,
        onServerEvent: (RtaServerEvent) -> Unit,
    ) = coroutineScope {
        // Drops any leading slash from path before joining, so "/rt" and "rt" give the same URL.
        // The transcript flag is added as "true" or "false".
        val url = "${if (secure) "https" else "http"}://$host/${path.trimStart('/')}".toHttpUrl().newBuilder()
            .addQueryParameter("transcript", transcript.toString()).build()
        val request = Request.Builder().url(url).header("Authorization", "Bearer $token").header("x-api-key", apiKey).build()
        val opened = CompletableDeferred<Unit>()
        // UNLIMITED, so trySend from OkHttp's listener thread never fails for lack of room; only a
        // closed channel drops an event.
        val incoming = Channel<RtaServerEvent>(Channel.UNLIMITED)
        val socket = context.client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                opened.complete(Unit)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Text that doesn't decode as an RtaServerEvent is logged and skipped, so one
                // unknown event doesn't end the call.
                runCatching { context.json.decodeFromString(RtaServerEvent.serializer(), text) }
                    .onSuccess { incoming.trySend(it) }
                    .onFailure { Log.d(TAG, "$displayName sent an event this app does not know: $text") }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Closes with the server's own code and closes the channel without a cause, so the
                // for loop below ends normally and connect returns.
                webSocket.close(code, null)
                incoming.close()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // Fails both signals with t, so connect throws t whether it is still waiting for
                // the open or already reading events.
                opened.completeExceptionally(t)
                incoming.close(t)
            }
        })
        try {
            opened.await()
            // Attached only after the open succeeds, so the server connection's send never writes
            // to a socket that hasn't connected.
            realtimeServerConnection.attach(socket, context.json)
            // Launched rather than called, so a long onConnectionEstablished, such as one awaiting
            // a session confirmation from these same events, doesn't block the loop that delivers
            // them.
            launch { onConnectionEstablished() }
            for (event in incoming) {
                realtimeServerConnection.receive(event)
                onServerEvent(event)
            }
            // Cancels onConnectionEstablished if it is still running; otherwise coroutineScope
            // would wait for it after the server has closed.
            coroutineContext.cancelChildren()
        } finally {
            // Runs on return, failure and cancellation alike, so cancelling connect also tears
            // down the socket.
            socket.cancel()
        }
    }

    private companion object {
        const val TAG = "RtaRealtimeCallSession"
    }
}
