/*
 * Runs the tap-to-talk path against the local voice server, using Robolectric's fake microphone.
 * setUp feeds a steady tone into AudioRecord, closes leftover downchannels and clears sticky
 * EventBus events. The first test queues two replies keyed on SpeechRecognizer.Recognize,
 * directives on the downchannel and a spoken answer on the event's response, before calling
 * startRecognize. It then checks that the recorded Recognize event carries non-silent audio and
 * waits for each sticky event the app posts along the way, ending with SpeechFinished at the
 * server. The second test hands a plain file Uri to the external voice speaker and waits until its
 * queue empties.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.SdkTestSupport
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer
import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.Uri
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioCaptureStartDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioRecognizeDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakCompleteEvent
import localservers.LocalServers
import localservers.VoiceServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File

/** Job: the assistant by tap: captured audio goes out as SpeechRecognizer.Recognize, the reply's directives come back and are spoken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecognizeByTapTest {
    private lateinit var servers: LocalServers
    /**
     * The process-wide default bus keeps sticky events across tests, so they are cleared in both
     * setUp and tearDown.
     */
    private val bus = EventBus.getDefault()

    @Before
    fun setUp() {
        servers = SdkTestSupport.servers()
        servers.voice().reset()
        SdkTestSupport.reset()
        // earlier tests' downchannels closed, so that the one awaited below is this client's
        servers.voice().closeDownchannels()
        // Waits up to 5000 ms for every downchannel to close.
        SdkTestSupport.waitUntil({ servers.voice().openDownchannels() == 0 }, 5000)
        bus.removeAllStickyEvents()
        // Grants the permission on the shadow app before capture begins.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone hears a 440 Hz tone.
        var phase = 0
        // phase lives outside the source and keeps counting across reads, so each buffer continues
        // the sine with no jump.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInShorts) {
                    // A 440 Hz sine at 16000 samples per second with amplitude 8000. Phase 0 gives
                    // 0; phase 9 gives 8000·sin(2π·440·9/16000) = 8000·sin(1.555), about 7999.
                    audioData[offsetInShorts + i] = (8000 * Math.sin(2 * Math.PI * 440 * phase++ / 16000)).toInt().toShort()
                }
                // Reporting the full size means every read fills the whole request.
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
    fun tapSendsTheVoiceAndSpeaksTheAnswer() {
        val manager = PelveniaManager(RuntimeEnvironment.getApplication())
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-tap"))
        manager.start(false)
        SdkTestSupport.waitUntil({ manager.pelveniaModule.isStarted && servers.voice().openDownchannels() > 0 }, 10000)

        // While the user speaks the server shows the text and ends the capture; then it answers.
        servers.voice().enqueueOnDownchannel("SpeechRecognizer.Recognize", VoiceServer.Reply()
            .directive("SpeechRecognizer", "ShowRecognizedText", "{\"text\":\"weather\"}")
            .directive("SpeechRecognizer", "StopCapture", "{\"recognizedText\":\"weather\"}"))
        // A bundled mp3 asset serves as the spoken answer's audio.
        val mp3 = RuntimeEnvironment.getApplication().assets.open("sound/ai_pelvenia_cic_clientlib_builtins_o_alarm_01.mp3").use { it.readBytes() }
        // enqueue answers on the event's own response, while enqueueOnDownchannel above answers on
        // the downchannel; both are keyed on the same event name.
        servers.voice().enqueue("SpeechRecognizer.Recognize", VoiceServer.Reply().speak("It is sunny.", mp3))

        manager.startRecognize()

        SdkTestSupport.waitUntil({ servers.voice().events().any { it.fullName() == "SpeechRecognizer.Recognize" } }, 15000)
        val recognize = servers.voice().events().first { it.fullName() == "SpeechRecognizer.Recognize" }
        assertNotNull("the recognize event carries the captured audio", recognize.attachment)
        // Silence would be all zero bytes, so any non-zero byte shows the tone reached the upload.
        assertTrue("the audio is what the microphone heard", recognize.attachment!!.any { it.toInt() != 0 })

        // The events checked here are sticky, so waiting after the fact still finds them even if
        // they were posted long before.
        VoiceTestSupport.waitFor("capture start posted") { bus.getStickyEvent(ClovaSpeakAudioCaptureStartDataModel::class.java) != null }
        VoiceTestSupport.waitFor("recognized text posted") {
            bus.getStickyEvent(SpeechRecognizer.ShowRecognizedTextDataModel::class.java)?.text == "weather"
        }
        VoiceTestSupport.waitFor("capture stopped") { bus.getStickyEvent(SpeechRecognizer.StopCaptureDataModel::class.java) != null }
        VoiceTestSupport.waitFor("round over") { bus.getStickyEvent(ClovaSpeakAudioRecognizeDataModel::class.java) != null }
        VoiceTestSupport.waitFor("answer spoken") { bus.getStickyEvent(ClovaSpeakCompleteEvent::class.java) != null }
        VoiceTestSupport.waitFor("the server told the speech ended") { servers.voice().events().any { it.fullName() == "SpeechSynthesizer.SpeechFinished" } }
    }

    @Test
    fun theExternalSpeakerPlaysAUriGivenWithoutAHolder() {
        val manager = PelveniaManager(RuntimeEnvironment.getApplication())
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-tap"))
        manager.start(false)
        // Waits only for isStarted; nothing is pushed on the downchannel in this test.
        SdkTestSupport.waitUntil({ manager.pelveniaModule.isStarted }, 10000)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "plain.mp3")
        file.writeBytes(RuntimeEnvironment.getApplication().assets.open("sound/ai_pelvenia_cic_clientlib_builtins_o_alarm_01.mp3").use { it.readBytes() })

        // !! fails the test if no default external speaker exists.
        val speaker = manager.builtinApi.defaultExternalVoiceSpeaker!!
        @Suppress("DEPRECATION")
        speaker.enqueue(Uri.fromFile(file), false)
        // The wait ends once the speaker reports no item in its queue.
        VoiceTestSupport.waitFor("played to the end") { !speaker.isItemInQueue }
    }
}
