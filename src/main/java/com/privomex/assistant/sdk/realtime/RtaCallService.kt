/*
 * Runs a realtime voice call inside an Android foreground service. A start intent carrying
 * RtaCallArgs creates the notification channel, promotes the service to a microphone foreground
 * service, and launches the call on a SupervisorJob-backed IO scope. The call wires three parts
 * together: a microphone reader whose chunks go to the server once the session is confirmed, a
 * player fed by audio handlers keyed by server event class, and a mapper that turns the remaining
 * server events into UI events. Bound clients reach the instance through LocalBinder and collect
 * three channel-backed flows. Speech from the user truncates the reply that is playing, and ending
 * a call cancels the jobs, stops audio and drops the foreground state.
 */
package com.privomex.assistant.sdk.realtime

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import audio.RtaAudioPlayer
import audio.RtaAudioReader
import call.RtaCallArgs
import call.RtaResponseAudioDeltaHandler
import call.RtaResponseAudioDoneHandler
import call.RtaSessionContextProvider
import com.telvinor.android.R
import com.privomex.assistant.sdk.clients.realtime.model.events.client.RtaConversationItemTruncateEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.client.RtaInputAudioBufferAppendEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.client.RtaCreateSessionEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.client.ClientApp
import com.privomex.assistant.sdk.clients.realtime.model.events.server.ErrorEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.LinkBasketEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.LoveEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaChangeColorEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaContentCardEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaDynamicShapeEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaHappyFaceEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaInputAudioBufferClearedEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaInputAudioBufferCommittedEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaInputAudioBufferSpeechStartedEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaInputAudioBufferSpeechStoppedEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaResponseAudioDeltaEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaResponseAudioDoneEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaResponseAudioTranscriptDeltaEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaResponseAudioTranscriptDoneEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaSentimentDetectedEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaServerEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaSessionCreatedEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaWorkingCompleteEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaWorkingEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.SadFaceEvent
import com.privomex.assistant.sdk.realtime.uievents.*
import connection.RtaRealtimeCallSession
import connection.RtaRealtimeServerConnection
import errors.RtaErrorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import options.RtaConnectionOptions
import session.RtaSessionContext
import java.util.concurrent.TimeUnit

/**
 * The service is both started by intents and bound in-process. Every path in onStartCommand
 * returns START_STICKY, so the system may recreate it later with a null intent, which then does
 * nothing.
 */
class RtaCallService : Service() {
    companion object {
        private val TAG = RtaCallService::class.simpleName
    }

    /**
     * Must run after createNotificationChannel because the notification is posted to
     * "audio_streaming_channel". From API 29 the microphone foreground type is declared, while
     * older versions use the two-argument overload. Both branches use the same notification id, so
     * a repeated start replaces the existing notification instead of adding one.
     */
    private fun startCallForeground(args: RtaCallArgs) {
        isNotificationChannelEnabled()

        val notification = buildNotification(args).build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                /* id = */ 98765,
                /* notification = */ notification,
                /* foregroundServiceType = */ ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE,
            )
        } else {
            startForeground(
                /* id = */ 98765,
                /* notification = */ notification,
            )
        }
    }

    /**
     * Returns null for events handled inside the service: audio delta and done events go to the
     * player handlers, and input-buffer lifecycle events are dropped. The when is an expression
     * with no else branch, so every RtaServerEvent subtype must be listed, and a new subtype will
     * not compile until it gets a branch here.
     */
    private fun RtaServerEvent.toRtaUiEvent(): RtaUiEvent? {
        return when (val event = this) {
            // Singleton events such as this are matched by equality rather than with is, and each
            // maps to one shared UI object.
            LoveEvent -> RtaUiLoveEvent
            SadFaceEvent -> RtaUiSadFaceEvent
            RtaHappyFaceEvent -> RtaUiHappyFaceEvent
            is RtaResponseAudioTranscriptDeltaEvent -> RtaUiTranscriptDeltaEvent(
                itemId = event.itemId,
                outputIndex = event.outputIndex,
                contentIndex = event.contentIndex,
                delta = event.delta,
                eventId = event.eventId,
                responseId = event.responseId,
            )

            LinkBasketEvent -> RtaUiLinkBasketEvent
            is RtaSessionCreatedEvent -> {
                RtaUiSessionCreatedEvent(
                    sessionId = event.sessionId,
                    model = event.model,
                    createdAt = event.createdAt,
                    expiresAt = event.expiresAt,
                )
            }

            is RtaWorkingEvent -> {
                RtaUiWorkingEvent(status = event.status)
            }

            RtaWorkingCompleteEvent -> {
                RtaUiWorkingCompleteEvent
            }

            is RtaResponseAudioDoneEvent -> null
            is RtaInputAudioBufferCommittedEvent -> null
            is RtaInputAudioBufferSpeechStartedEvent -> {
                // Speech start is the barge-in signal. The truncation is launched on serviceScope
                // because this mapper cannot suspend. The null result keeps the event out of the
                // UI stream.
                serviceScope.launch {
                    interruptAiTalking()
                }

                null
            }

            is RtaInputAudioBufferSpeechStoppedEvent -> null
            is ErrorEvent -> {
                // Server errors are copied into RtaErrorInfo, the same shape that
                // startRealtimeCallInternal builds for local connection failures.
                RtaUiErrorEvent(
                    error = RtaErrorInfo(
                        code = event.error.code,
                        message = event.error.message,
                        type = event.error.type,
                    )
                )
            }

            is RtaInputAudioBufferClearedEvent -> null
            is RtaResponseAudioTranscriptDoneEvent -> null
            is RtaResponseAudioDeltaEvent -> null
            is RtaDynamicShapeEvent -> RtaUiDynamicShapeEvent(shape = event.shape)
            is RtaContentCardEvent -> RtaUiContentCardEvent(
                title = event.title,
                body = event.body,
                image = event.image,
                link = event.link
            )

            is RtaSentimentDetectedEvent -> RtaUiSentimentEvent(
                sentiment = event.sentiment,
                score = event.score
            )

            is RtaChangeColorEvent -> RtaUiChangeColorEvent(
                color = event.color,
                alpha = event.alpha,
                duration = event.duration
            )
        }
    }

    /**
     * Both PendingIntents use request code 0 without clashing, because one targets a service and
     * the other an activity. FLAG_UPDATE_CURRENT replaces the extras of an earlier matching
     * PendingIntent, and FLAG_IMMUTABLE stops receivers from changing the intent.
     */
    private fun buildNotification(args: RtaCallArgs): NotificationCompat.Builder {
        // Intent for the end-call action, sent back to this service as a navigate-back request
        val stopServiceIntent = Intent(this, RtaCallService::class.java).apply {
            // onStartCommand answers this action only by sending RtaNavigateBackUiEvent. It does
            // not call endRealtimeCall itself.
            action = "com.privomex.assistant.sdk.action.ACTION_NAVIGATE_BACK"
        }
        val stopServicePendingIntent = PendingIntent.getService(
            /* context = */ this,
            /* requestCode = */ 0,
            /* intent = */ stopServiceIntent,
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // create an event that when clicked on results starts our app
        val voiceIntent = args.intent.apply {
            // apply mutates args.intent itself rather than a copy. NEW_TASK is required to start
            // an activity from a service context, and SINGLE_TOP together with CLEAR_TOP brings an
            // existing instance forward instead of stacking a new one.
            flags = flags or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            // This limits resolution to the package the intent already names. If that package is
            // null, the intent stays unrestricted.
            setPackage(args.intent.`package`)
        }
        val voicePendingIntent = PendingIntent.getActivity(
            /* context = */ this,
            /* requestCode = */ 0,
            /* intent = */ voiceIntent,
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // This channel id literal must match the ones in createNotificationChannel and
        // isNotificationChannelEnabled. setOngoing keeps the user from swiping the call
        // notification away.
        return NotificationCompat.Builder(this, "audio_streaming_channel")
            .setContentTitle(
                this.getString(R.string.assistant_realtime_notification_title)
            )
            .setContentText(
                this.getString(R.string.assistant_realtime_notification_information)
            )
            .setContentIntent(voicePendingIntent)
            .setSmallIcon(R.drawable.pie_logo_brand_universal_primary)
            .setOngoing(true)
            .addAction(
                R.drawable.ic_pie_functionality_close,
                this.getString(R.string.assistant_realtime_notification_end_call),
                stopServicePendingIntent
            )
    }

    /**
     * IMPORTANCE_LOW shows the notification without sound. Calling this on every start request is
     * harmless, because creating a channel whose id already exists only updates its name and
     * description.
     */
    private fun createNotificationChannel() {
        val name = this.getString(R.string.assistant_realtime_call_channel_name)
        val descriptionText = this.getString(R.string.assistant_realtime_call_notification_description)
        val CHANNEL_ID = "audio_streaming_channel"
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        val notificationManager: NotificationManager? =
            getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    /**
     * Returns true only when all three hold: the channel exists, the app's notifications are
     * enabled, and the user has not set this channel's importance to none.
     */
    private fun isNotificationChannelEnabled(): Boolean {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "audio_streaming_channel"
        val channel = manager.getNotificationChannel(channelId)
        return channel != null &&
            manager.areNotificationsEnabled() &&
            channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * Used for in-process binding. getService hands back the live service, so clients call its
     * public methods and collect its flows directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): RtaCallService = this@RtaCallService
    }

    // Coroutine scope for our service-level operations
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Created once per service instance and shared by every call session this instance starts.
     */
    private val sessionContext: RtaSessionContext = RtaSessionContextProvider.create()

    // Audio reading and playing components
    lateinit var audioReader: RtaAudioReader
    /**
     * Reassigned at each call start. endRealtimeCall checks isInitialized before stopping either
     * component, because no call may have started yet.
     */
    lateinit var audioPlayer: RtaAudioPlayer

    // Active realtime call session
    var realtimeCallSession: RtaRealtimeCallSession? = null

    // Job for the connect coroutine
    var connectJob: Job? = null
    /**
     * Holds the 15-minute call limit. It is cancelled when a new call starts and when a call ends.
     */
    var timeoutJob: Job? = null

    // Server connection for realtime events
    lateinit var rtaRealtimeServerConnection: RtaRealtimeServerConnection

    // Audio session id shared by the reader and the player
    private var audioSessionId = -1

    // Channel for sending events back to the client
    private val uiEventChannel = Channel<RtaUiEvent>(capacity = 1)
    /**
     * With capacity 1, send suspends while an element waits uncollected. That is why every
     * producer sends from its own launched coroutine instead of blocking its callback.
     */
    private val audioOutputChannel = Channel<ByteArray>(capacity = 1)
    /**
     * CONFLATED keeps only the newest amplitude and never suspends the sender, so a slow collector
     * simply sees the latest level.
     */
    private val amplitudeChannel = Channel<Float>(capacity = Channel.CONFLATED)

    // Flow for exposing events to clients
    val uiEventFlow: Flow<RtaUiEvent> = uiEventChannel.receiveAsFlow()
    /**
     * receiveAsFlow hands each element to exactly one collector. If two collectors are active,
     * they split the stream rather than each seeing every element.
     */
    val audioOutputFlow: Flow<ByteArray> = audioOutputChannel.receiveAsFlow()
    val amplitudeFlow: Flow<Float> = amplitudeChannel.receiveAsFlow()

    /**
     * Each bind returns a new binder, but all of them point at this same service instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder()
    }

    override fun onDestroy() {
        // The microphone reader and the player are stopped here too, as a teardown queued just
        // before (swiping the app away) may never run. Cancelling the scope cancels the connect
        // job, the timeout and any pending channel sends launched on it.
        if (this::audioReader.isInitialized) audioReader.stop()
        if (this::audioPlayer.isInitialized) audioPlayer.stop()
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * Action intents are handled first and return early. Any other intent counts as a start
     * request and needs the parcelable args. A null intent, as after a sticky restart, starts
     * nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "com.privomex.assistant.sdk.action.ACTION_STOP_SERVICE" -> {
                serviceScope.launch {
                    // keepAlive = true tears the call down and removes the notification but leaves
                    // the service running, so bound clients keep their reference.
                    endRealtimeCall(keepAlive = true)
                }
                return START_STICKY
            }

            "com.privomex.assistant.sdk.action.ACTION_NAVIGATE_BACK" -> {
                serviceScope.launch {
                    uiEventChannel.send(RtaNavigateBackUiEvent)
                }

                return START_STICKY
            }
        }

        val args = run {
            // API 33 added the class-typed getParcelableExtra overload. The untyped one is used
            // below that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(
                    /* name = */ "RtaCallService::BeginCallArgs",
                    /* clazz = */ RtaCallArgs::class.java,
                )
            } else {
                intent?.getParcelableExtra<RtaCallArgs>(
                    /* name = */ "RtaCallService::BeginCallArgs",
                )
            }
        }

        // The channel, the foreground state and the call are all set up only when the start args
        // were present.
        if (args != null) {
            createNotificationChannel()
            isNotificationChannelEnabled()

            startCallForeground(args = args)
            startRealtimeCall(args = args)
        }

        return START_STICKY
    }

    /**
     * Swiping the app out of recents ends the call without stopping inside endRealtimeCall, then
     * stops the service explicitly here.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        endRealtimeCall(keepAlive = true)
        stopSelf()
    }

    /**
     * Returns without doing anything while a session reference is held. endRealtimeCall clears it,
     * which allows the next call. The session is only assigned once the connect coroutine begins.
     */
    fun startRealtimeCall(args: RtaCallArgs) {
        if (realtimeCallSession != null) {
            return
        }

        // Launch a coroutine to handle the non-blocking startup operations
        serviceScope.launch {
            startRealtimeCallInternal(args)
        }
    }

    /**
     * The order of these steps matters. The reader is created before the player because the player
     * adopts the reader's audio session id. The player exists before the audio handlers that wrap
     * it. The connection is built with those handlers before connect receives it.
     */
    fun startRealtimeCallInternal(args: RtaCallArgs) {
        val realtimeCallSession = RtaRealtimeCallSession(
            context = sessionContext,
            displayName = args.name,
        )

        val audioManager = this.application.getSystemService(AUDIO_SERVICE) as AudioManager

        // Set communication mode
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        // Navigate back once the call has lasted 15 minutes
        timeoutJob?.cancel()
        // After the delay, only a navigate-back request is queued for the UI. The call is not
        // ended here. The send runs in a separate coroutine, so this job completes immediately
        // afterwards.
        timeoutJob = this.serviceScope.launch {
            // TimeUnit converts the limit to 15 × 60,000 = 900,000 ms.
            delay(timeMillis = TimeUnit.MINUTES.toMillis(15))
            this@RtaCallService.serviceScope.launch {
                this@RtaCallService.uiEventChannel.send(RtaNavigateBackUiEvent)
            }
        }

        // Initialize audio components
        this.audioReader = RtaAudioReader(this.application, this.serviceScope) {
            // Each amplitude reading from the reader callback is forwarded through the conflated
            // channel on its own coroutine.
            this.serviceScope.launch {
                this@RtaCallService.amplitudeChannel.send(element = it)
            }
        }
        // The player must take its session id from the reader, so the reader has to exist before
        // the id is read on the next line.
        this.audioPlayer = RtaAudioPlayer(this.application)
        this.audioSessionId = audioReader.sessionId()

        // We need to know the audio output id
        this.audioPlayer.setSessionId(this.audioSessionId)
        this.audioPlayer.setListener(
            object : RtaAudioPlayer.Listener {
                override fun onPlaybackStarted() {
                    println("onPlaybackStarted")
                }

                // Every buffer handed to the player is also published on audioOutputFlow for
                // clients.
                override fun onWriteBytes(bytes: ByteArray) {
                    this@RtaCallService.serviceScope.launch {
                        this@RtaCallService.audioOutputChannel.send(
                            element = bytes,
                        )
                    }
                }

                override fun onPlaybackEnded() {
                    println("onPlaybackEnded")
                }
            },
        )

        // Initialize RtaRealtimeServerConnection for audio events
        val serverConnectionOptions = RtaConnectionOptions()
        // Keyed by event KClass and passed to the connection so that audio delta and done events
        // can reach the player. This is why toRtaUiEvent maps both of them to null.
        val audioToPlayer = mapOf(
            RtaResponseAudioDoneEvent::class to RtaResponseAudioDoneHandler(audioPlayer),
            RtaResponseAudioDeltaEvent::class to RtaResponseAudioDeltaHandler(audioPlayer)
        )
        this.rtaRealtimeServerConnection = RtaRealtimeServerConnection(
            serverConnectionOptions,
            audioToPlayer
        )

        // Raw pixel sizes of the current display configuration. They are sent as windowWidth and
        // windowHeight in the session request.
        val windowWidth = resources.displayMetrics.widthPixels
        val windowHeight = resources.displayMetrics.heightPixels

        // The session reference is published only once this coroutine runs. Its cancellation is
        // how endRealtimeCall stops the connection, the audio streaming and the collect loop
        // below.
        this.connectJob = this.serviceScope.launch(Dispatchers.IO) {
            try {
                this@RtaCallService.realtimeCallSession = realtimeCallSession
                realtimeCallSession.connect(
                    /* apiKey = */ args.apiKey,
                    /* secure = */ args.secure,
                    /* host = */ args.host,
                    /* path = */ args.path,
                    /* token = */ args.token,
                    /* transcript = */ args.transcript,
                    /* realtimeServerConnection = */ this@RtaCallService.rtaRealtimeServerConnection,
                    /* onConnectionEstablished = */ {
                        // The expectation waits for RtaSessionCreatedEvent, so microphone capture
                        // below starts only after the server has confirmed the session.
                        this@RtaCallService.rtaRealtimeServerConnection.createSession(
                            body = RtaCreateSessionEvent(
                                /* userId = */ args.userId,
                                /* locale = */ args.locale,
                                /* latitude = */ args.latitude,
                                /* longitude = */ args.longitude,
                                /* city = */ args.city,
                                /* basketInfo = */ args.basketInfo,
                                /* fixedSessionToken = */ args.sessionToken,
                                /* voiceSelection = */ args.voice,
                                /* app = */ ClientApp.ANDROID,
                                /* windowWidth = */ windowWidth,
                                /* windowHeight = */ windowHeight,
                            ),
                        ) { expectation ->
                            // Wait for the server to confirm the session
                            expectation.expectEvent { event -> event is RtaSessionCreatedEvent }
                        }

                        // Start audio capture
                        println("Starting audio capture...")
                        this@RtaCallService.audioReader.start()
                        // collect suspends for as long as the reader produces chunks. Each chunk
                        // becomes one RtaInputAudioBufferAppendEvent, and the loop ends only when
                        // the chunk flow finishes or the job is cancelled.
                        this@RtaCallService.audioReader.chunks().collect { chunk ->
                            this@RtaCallService.rtaRealtimeServerConnection.send(
                                event = RtaInputAudioBufferAppendEvent(audio = chunk),
                            )
                        }
                    },
                    /* onServerEvent = */ { event: RtaServerEvent ->
                        val uiEvent = event.toRtaUiEvent()
                        // Events that map to null never reach clients. Each UI event is sent from
                        // its own coroutine because the capacity-1 channel may suspend.
                        if (uiEvent != null) {
                            this@RtaCallService.serviceScope.launch {
                                this@RtaCallService.uiEventChannel.send(element = uiEvent)
                            }
                        }
                    },
                )
            } catch (e: Exception) {
                // catch (Exception) also catches the CancellationException raised when connectJob
                // is cancelled. isActive tells that deliberate shutdown apart from a real
                // connection failure.
                println(e.stackTraceToString())
                // Emit error event to UI unless the coroutine was cancelled
                if (!this.isActive) {
                    Log.d(TAG, "RealtimeClient connect coroutine was cancelled, not emitting error")
                } else {
                    // This send runs directly in the connect coroutine and may suspend until a
                    // collector takes the previous event.
                    this@RtaCallService.uiEventChannel.send(
                        RtaUiErrorEvent(
                            error = RtaErrorInfo(
                                code = "CONNECTION_ERROR",
                                type = "",
                                message = "Failed to connect to ${args.name}, check your internet?",
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * All teardown runs in a launched coroutine, so this method returns before anything has
     * stopped. The steps run in order: drop the timeout, truncate the spoken reply, cancel the
     * connection, stop audio, clear the session, and remove the notification.
     */
    fun endRealtimeCall(keepAlive: Boolean = false) {
        serviceScope.launch {
            this@RtaCallService.timeoutJob?.cancel()
            this@RtaCallService.timeoutJob = null

            // This runs before connectJob is cancelled and before the player stops, so the
            // truncation still uses the live connection and the current playback position.
            interruptAiTalking()

            this@RtaCallService.connectJob?.cancel()
            this@RtaCallService.connectJob = null

            // Stop audio components and leave communication mode
            if (this@RtaCallService::audioReader.isInitialized) audioReader.stop()
            if (this@RtaCallService::audioPlayer.isInitialized) audioPlayer.stop()
            (application.getSystemService(AUDIO_SERVICE) as AudioManager).mode = AudioManager.MODE_NORMAL

            // Clear references and stop the service
            realtimeCallSession = null
            // STOP_FOREGROUND_REMOVE also dismisses the call notification.
            stopForeground(STOP_FOREGROUND_REMOVE)

            if (!keepAlive) {
                stopSelf()
            }
        }
    }

    /**
     * Tells the server how much of the current reply was actually heard. audioPlayer is read
     * without an isInitialized check. That is sound here: startRealtimeCallInternal assigns the
     * player before the connection, so an initialized connection implies an initialized player.
     * For example, a position of 2500L produces audioEndMs = 2500.
     */
    suspend fun interruptAiTalking() {
        // check if rta realtime server connection initialized first before referencing
        if (!::rtaRealtimeServerConnection.isInitialized) {
            Log.d(TAG, "Cannot interrupt AI talking - rtaRealtimeServerConnection not initialized")
            return
        }

        // Get the current playback state
        val currentPlayback = audioPlayer.currentPlayback()
        currentPlayback.positionMs()

        val item = currentPlayback.item()
        // With no playback or a different item type there is nothing to truncate, so no event is
        // sent.
        if (item !is RtaAudioPlayer.AudioPlaybackItem) {
            return
        }

        // Send audio end part to server
        val event = RtaConversationItemTruncateEvent(
            itemId = item.ref().itemId,
            contentIndex = item.ref().contentIndex,
            audioEndMs = currentPlayback.positionMs().toInt()
        )
        this.rtaRealtimeServerConnection.send(event)
    }

    /**
     * Mutes or unmutes the audio capture.
     */
    fun setMuted(mute: Boolean) {
        // Requires a call to have started at least once. Until then, audioReader is an unassigned
        // lateinit and accessing it throws.
        this.audioReader.setMuted(mute = mute)
    }
}
