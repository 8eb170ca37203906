/*
 * Captures microphone audio on an IO coroutine and turns each read into a level and a base64
 * chunk. start opens recording and launches the loop, and stop cancels it. The channel behind
 * chunks() carries the chunks to one collector, and setMuted can be flipped from any thread while
 * the loop runs.
 */
package audio

import android.annotation.SuppressLint
import android.app.Application
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Base64
import kotlin.math.sqrt

/**
 * Reads the microphone (PCM16 mono, 24 kHz) in 100 ms chunks on [scope] while started, hands each
 * chunk's level (0..1) to [onAmplitude] and the chunk, base64, to [chunks]. Muted chunks are silence.
 */
@SuppressLint("MissingPermission")
class RtaAudioReader(application: Application, private val scope: CoroutineScope, private val onAmplitude: (Float) -> Unit) {
    private val record = AudioRecord(
        MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
        maxOf(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), CHUNK_BYTES),
    )
    /**
     * When the buffer is full, send suspends, so the read loop waits for the collector.
     */
    private val chunkChannel = Channel<String>(Channel.BUFFERED)
    private var readJob: Job? = null

    /**
     * Volatile because setMuted writes from the caller's thread while the IO loop reads it.
     */
    @Volatile
    private var muted = false

    fun sessionId(): Int = record.audioSessionId

    fun start() {
        record.startRecording()
        readJob = scope.launch(Dispatchers.IO) {
            val buffer = ByteArray(CHUNK_BYTES)
            while (isActive) {
                val read = record.read(buffer, 0, buffer.size)
                // A zero or negative result, such as an error code, ends the loop, but recording
                // is not stopped here.
                if (read <= 0) break
                // Only the bytes read are zeroed, so a muted chunk has level 0 and its length is
                // kept.
                if (muted) buffer.fill(0, 0, read)
                onAmplitude(level(buffer, read))
                // copyOf(read) sends exactly the bytes read and leaves the buffer free for the
                // next read.
                chunkChannel.send(Base64.getEncoder().encodeToString(buffer.copyOf(read)))
            }
        }
    }

    fun stop() {
        readJob?.cancel()
        // Stops the recorder only if it is recording, so calling stop before start or calling it
        // twice skips record.stop().
        if (record.recordingState == AudioRecord.RECORDSTATE_RECORDING) record.stop()
    }

    fun chunks(): Flow<String> = chunkChannel.receiveAsFlow()

    fun setMuted(mute: Boolean) {
        muted = mute
    }

    private fun level(buffer: ByteArray, length: Int): Float {
        var sum = 0.0
        for (i in 0 until length / 2) {
            // Builds a little-endian signed sample: the low byte is unmasked to unsigned and the
            // high byte keeps its sign. For example, bytes 0x00 and 0x80 give -32768.
            val sample = (buffer[2 * i].toInt() and 0xff) or (buffer[2 * i + 1].toInt() shl 8)
            sum += sample.toDouble() * sample
        }
        // The RMS is divided by 32767. Constant samples of 16384 give about 0.5. Under two bytes
        // there is no whole sample, so this returns 0 instead of dividing by zero.
        return if (length < 2) 0f else (sqrt(sum / (length / 2)) / Short.MAX_VALUE).toFloat()
    }

    companion object {
        const val SAMPLE_RATE = 24_000
        /**
         * 24000 samples per second times 2 bytes, divided by 10, gives 4800 bytes, which is 2400
         * samples or 100 ms.
         */
        const val CHUNK_BYTES = SAMPLE_RATE * 2 / 10
    }
}
