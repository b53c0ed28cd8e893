/*
 * Checks that the wake word starts a recognition. setUp feeds the fake microphone silence broken
 * by short bursts of tone. The test queues a StopCapture on the downchannel so that the triggered
 * capture ends, and starts the manager with true. It then waits for the ClovaKeywordDetected
 * sticky event, and for a SpeechRecognizer.Recognize event whose payload initiator has type
 * WAKEWORD.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.Manifest
import android.app.Activity
import android.app.Application
import com.linecorp.clovaauto.app.clova.eventbus.ClovaKeywordDetected
import localservers.LocalServers
import localservers.VoiceServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord

/** Job: the wake word: a keyword heard in the microphone's audio starts a recognition marked as woken by it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WakeWordTest {
    private lateinit var servers: LocalServers
    private val bus = EventBus.getDefault()

    @Before
    fun setUp() {
        servers = SdkTestSupport.servers()
        servers.voice().reset()
        SdkTestSupport.reset()
        bus.removeAllStickyEvents()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Every 3 s the microphone hears 0.6 s of speech (a 440 Hz tone) after a second of quiet.
        var sample = 0L
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInShorts) {
                    // At 16000 samples per second, a 48000-sample cycle lasts 3 s, and only
                    // samples 16000 to 25599 (1.0 s to 1.6 s) carry the tone. For example n=50000
                    // gives 2000, which is quiet, while n=65000 gives 17000, which is tone.
                    val n = sample++
                    audioData[offsetInShorts + i] =
                        if (n % 48000 in 16000 until 25600) (8000 * Math.sin(2 * Math.PI * 440 * n / 16000)).toInt().toShort() else 0
                }
                return sizeInShorts
            }
        })
        VoiceTestSupport.point(servers)
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        SdkTestSupport.reset()
        bus.removeAllStickyEvents()
    }

    @Test
    fun keywordInTheAudioStartsARecognition() {
        val manager = PelveniaManager(RuntimeEnvironment.getApplication())
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-wake"))
        // Queued before start, with empty recognized text, so it is ready for the first Recognize.
        servers.voice().enqueueOnDownchannel("SpeechRecognizer.Recognize", VoiceServer.Reply()
            .directive("SpeechRecognizer", "StopCapture", "{\"recognizedText\":\"\"}"))
        // The other tests pass false here; true is the call under which this test expects keyword
        // detection to run.
        manager.start(true)

        VoiceTestSupport.waitFor("keyword heard") { bus.getStickyEvent(ClovaKeywordDetected::class.java) != null }
        VoiceTestSupport.waitFor("recognition sent") { servers.voice().events().any { it.fullName() == "SpeechRecognizer.Recognize" } }
        // A missing initiator object makes getAsJsonObject return null, which the next line
        // reports.
        val initiator = servers.voice().events().first { it.fullName() == "SpeechRecognizer.Recognize" }.payload().getAsJsonObject("initiator")
        assertNotNull("the recognition says the wake word started it", initiator)
        assertEquals("WAKEWORD", initiator.get("type").asString)
    }
}
