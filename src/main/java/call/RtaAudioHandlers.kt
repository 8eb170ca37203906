package call

import audio.RtaAudioPlayer
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaResponseAudioDeltaEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaResponseAudioDoneEvent
import com.privomex.assistant.sdk.clients.realtime.model.events.server.RtaServerEvent
import java.util.Base64

/** Takes the server events of one class, as the connection's handler map routes them. */
fun interface RtaServerEventHandler {
    fun handle(event: RtaServerEvent)
}

/** Plays each reply audio chunk. */
class RtaResponseAudioDeltaHandler(private val player: RtaAudioPlayer) : RtaServerEventHandler {
    override fun handle(event: RtaServerEvent) {
        event as RtaResponseAudioDeltaEvent
        player.play(RtaAudioPlayer.AudioPlaybackItem.Ref(event.itemId, event.contentIndex), Base64.getDecoder().decode(event.delta))
    }
}

/** Ends the reply's playback once its audio is all sent. */
class RtaResponseAudioDoneHandler(private val player: RtaAudioPlayer) : RtaServerEventHandler {
    override fun handle(event: RtaServerEvent) {
        player.done((event as RtaResponseAudioDoneEvent).itemId)
    }
}
