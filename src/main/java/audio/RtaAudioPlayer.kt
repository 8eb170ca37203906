package audio

import android.app.Application
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

/**
 * Plays the assistant's reply audio (PCM16 mono, 24 kHz) on the call's audio session, item by
 * item, and tells how far into the current item playback is.
 */
class RtaAudioPlayer(application: Application) {
    interface Listener {
        fun onPlaybackStarted()
        fun onWriteBytes(bytes: ByteArray)
        fun onPlaybackEnded()
    }

    /** One reply's audio: its conversation item and content part. */
    class AudioPlaybackItem(private val ref: Ref) {
        data class Ref(val itemId: String, val contentIndex: Int)

        fun ref() = ref
    }

    class Playback(private val item: AudioPlaybackItem?, private val positionMs: Long) {
        fun item(): Any? = item
        fun positionMs() = positionMs
    }

    private var sessionId = AudioManager.AUDIO_SESSION_ID_GENERATE
    private var listener: Listener? = null
    private var track: AudioTrack? = null
    private var current: AudioPlaybackItem? = null
    private var playedBytes = 0L

    fun setSessionId(id: Int) {
        sessionId = maxOf(id, AudioManager.AUDIO_SESSION_ID_GENERATE)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    @Synchronized
    fun play(ref: AudioPlaybackItem.Ref, bytes: ByteArray) {
        if (current?.ref() != ref) {
            current = AudioPlaybackItem(ref)
            playedBytes = 0
            listener?.onPlaybackStarted()
        }
        val track = track ?: AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build())
            .setAudioFormat(
                AudioFormat.Builder().setSampleRate(RtaAudioReader.SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build(),
            )
            .setSessionId(sessionId)
            .build().also { it.play(); track = it }
        track.write(bytes, 0, bytes.size)
        playedBytes += bytes.size
        listener?.onWriteBytes(bytes)
    }

    /** All of the item's audio is in; it stays the current item, to truncate, until the next one. */
    @Synchronized
    fun done(itemId: String) {
        if (current?.ref()?.itemId == itemId) listener?.onPlaybackEnded()
    }

    @Synchronized
    fun currentPlayback() = Playback(current, playedBytes * 1000 / (RtaAudioReader.SAMPLE_RATE * 2))

    @Synchronized
    fun stop() {
        track?.run { pause(); flush(); release() }
        track = null
        if (current != null) {
            current = null
            listener?.onPlaybackEnded()
        }
    }
}
