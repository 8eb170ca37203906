/*
 * Starts RtaCallService under Robolectric against a StandInServer serving OtherPartsRoutes, with
 * ShadowAudioRecord feeding a scripted microphone. start builds the call arguments from the
 * server's host and port, puts them in the start intent, and runs onCreate then onStartCommand.
 * The tests then wait on the service's uiEventFlow and audioOutputFlow and poll what
 * OtherPartsRoutes recorded. The microphone source is set before the service starts, and every
 * wait is bounded by withTimeout, whose exception fails the test.
 */
package com.privomex.assistant.sdk.realtime

import android.content.Intent
import android.media.AudioManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import call.RtaCallArgs
import com.privomex.assistant.sdk.realtime.uievents.RtaUiErrorEvent
import com.privomex.assistant.sdk.realtime.uievents.RtaUiSessionCreatedEvent
import com.privomex.assistant.sdk.realtime.uievents.RtaUiTranscriptDeltaEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import standin.OtherPartsRoutes
import standin.StandInServer

@RunWith(AndroidJUnit4::class)
class RtaCallServiceTest {
    private val server = StandInServer(listOf(OtherPartsRoutes))
    private val url = server.start().toHttpUrl()

    @After fun stop() {
        // The audio source is set statically on the shadow, so it is cleared before the next test.
        ShadowAudioRecord.clearSource()
        server.close()
    }

    private fun start(token: String): RtaCallService {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val args = RtaCallArgs(
            Intent(app, com.privomex.singleactivity.ui.MainActivity::class.java), "Assistant", "api-key", false,
            "${url.host}:${url.port}", "assistant/realtime", token, true, "user-1", "en-GB", 51.5, -0.1, "London", null, null, null,
        )
        val intent = Intent(app, RtaCallService::class.java).putExtra("RtaCallService::BeginCallArgs", args)
        // startCommand(0, 1) passes no flags and start id 1, and get returns the service instance.
        return Robolectric.buildService(RtaCallService::class.java, intent).create().startCommand(0, 1).get()
    }

    /** The microphone: 10 chunks of speech, 10 of silence, then speech again (the user talks over the reply). */
    private fun speakTwice() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        // Counts reads to choose speech or silence: (reads / 10) % 2 is 0 for reads 0–9 and 20–29,
        // which are loud, and 1 for reads 10–19, which are silent.
        var reads = 0
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            // Paces the reads at about 5 ms each, so ten reads span at least 50 ms.
            Thread.sleep(5)
            val loud = (reads++ / 10) % 2 == 0
            // Writes 0x20 or 0 into the second byte of each 2-byte sample and reports the whole
            // buffer as filled.
            for (i in offsetInBytes until offsetInBytes + sizeInBytes step 2) audioData[i + 1] = (if (loud) 0x20 else 0).toByte()
            return sizeInBytes
        }
    })

    @Test
    fun aCallOpensItsSessionStreamsTheMicrophoneAndPlaysAndTruncatesTheReply() {
        speakTwice()
        val service = start("token-1")
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // The first two UI events: the session is created, then a transcript delta for what the
        // user said.
        val events = runBlocking { withTimeout(10_000) { service.uiEventFlow.take(2).toList() } }
        assertEquals("session-1", (events[0] as RtaUiSessionCreatedEvent).sessionId)
        // The text of the locale recorded from the last session request keeps its quotes, so they
        // are trimmed.
        assertEquals("en-GB", OtherPartsRoutes.sessions.last()["locale"].toString().trim('"'))
        assertTrue((events[1] as RtaUiTranscriptDeltaEvent).delta.startsWith("You said"))
        assertTrue(runBlocking { withTimeout(5_000) { service.audioOutputFlow.first() } }.isNotEmpty())
        // Polls every 20 ms, for at most 5 s, until the server has recorded a truncation, which is
        // sent when the user speaks over a reply.
        runBlocking { withTimeout(5_000) { while (OtherPartsRoutes.truncations.isEmpty()) kotlinx.coroutines.delay(20) } }
        // the reply being played when the user spoke again (the first or, on a slow machine, a later one)
        assertTrue(OtherPartsRoutes.truncations.first()["item_id"].toString().trim('"') in OtherPartsRoutes.sentReplies)
        val audio = service.getSystemService(AudioManager::class.java)
        // While the call is running the device is in communication mode.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
        service.endRealtimeCall()
        // the call over, the device leaves communication mode
        runBlocking { withTimeout(5_000) { while (audio.mode != AudioManager.MODE_NORMAL) kotlinx.coroutines.delay(20) } }
    }

    @Test
    fun aCallTheServerRefusesShowsTheConnectionError() {
        // With an empty token the server refuses the session. The first UI event must then be an
        // error, or the cast fails.
        val service = start(token = "")
        val event = runBlocking { withTimeout(10_000) { service.uiEventFlow.first() } } as RtaUiErrorEvent
        assertEquals("CONNECTION_ERROR", event.error.code)
    }
}
