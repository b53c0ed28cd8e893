/*
 * Checks that directives pushed over the voice server's open downchannel reach the SDK's progress
 * callback in order, and that speech audio sent as a binary part is joined to its Speak. setUp
 * resets the local servers and the SDK, initialises the module with a callback that records only
 * onProgress directives, starts it, signs in, and waits until the server sees a downchannel open.
 * The test then pushes two replies and polls the recorded list, which is the one piece of state
 * the callback and the test thread share.
 */
package ai.pelvenia.cic.clientlib.internal.network;

import ai.pelvenia.cic.clientlib.SdkTestSupport;
import ai.pelvenia.cic.clientlib.api.PelveniaModule;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaResponseCallback;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localservers.LocalServers;
import localservers.VoiceServer;

import static org.junit.Assert.assertEquals;

/**
 * Rule: the downchannel is one endless multipart stream; each chunk ends at its closing delimiter,
 * chunks sent back to back are each parsed, in order, and a binary part in a chunk joins the Speak
 * that names its Content-ID.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownchannelMultipartTest {
    private LocalServers servers;
    /**
     * The callback may append while the test thread polls and reads by index; a copy-on-write list
     * lets those reads iterate without a ConcurrentModificationException.
     */
    private final List<PelveniaData> directives = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        servers = SdkTestSupport.servers();
        // Reset before the module starts, so the openDownchannels wait at the end of setUp
        // reflects this module's connection rather than state left by an earlier test.
        servers.voice().reset();
        SdkTestSupport.reset();
        PelveniaModule.getInstance().init(SdkTestSupport.coreApiBuilder(servers)
                .setPelveniaResponseCallback(new PelveniaResponseCallback() {
                    @Override
                    public void onStart(@NonNull PelveniaRequest request) {
                    }

                    @Override
                    public void onProgress(@NonNull PelveniaRequest request, @NonNull PelveniaData directive) {
                        // Only progress is recorded, one directive per call, so the order of these
                        // calls fixes the indexes the test asserts on.
                        directives.add(directive);
                    }

                    @Override
                    public void onComplete(@NonNull PelveniaRequest request, @NonNull List<PelveniaData> directiveList) {
                    }

                    @Override
                    public void onError(@NonNull PelveniaRequest request, @NonNull Throwable throwable) {
                    }
                })
                .build());
        PelveniaModule.getInstance().start();
        // Sign-in comes first; the wait then needs both the started flag and at least one open
        // downchannel, polling for up to 10000 ms, before anything is pushed.
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-downchannel"));
        SdkTestSupport.waitUntil(() -> PelveniaModule.getInstance().isStarted() && servers.voice().openDownchannels() > 0, 10000);
    }

    @After
    public void tearDown() {
        SdkTestSupport.reset();
    }

    @Test
    public void chunksSentBackToBackAreEachParsedAndTheSpeechFindsItsAudio() throws Exception {
        byte[] wav = SdkTestSupport.context().getAssets().open("sound/ai_pelvenia_cic_clientlib_pelvenia_attending.wav").readAllBytes();
        // Sent as its own chunk with no gap before the next, so the stream has to be split at each
        // closing delimiter and not at the boundaries of network reads.
        servers.voice().sendOnDownchannel(new VoiceServer.Reply().directive("SpeechRecognizer", "ShowRecognizedText", "{\"text\":\"one\"}"));
        // The second chunk holds a text directive plus a Speak whose wav bytes travel as a binary
        // part, so three directives are expected in all: index 0 and 1 from the text directives
        // and index 2 the Speak.
        servers.voice().sendOnDownchannel(new VoiceServer.Reply()
                .directive("SpeechRecognizer", "ShowRecognizedText", "{\"text\":\"two\"}")
                .speak("three", wav));

        // The wait uses at least 3 rather than exactly 3, so a later directive cannot make it
        // miss; the index checks below still pin the first three.
        SdkTestSupport.assertEventually("three directives", () -> directives.size() >= 3);
        assertEquals("one", ((SpeechRecognizer.ShowRecognizedTextDataModel) directives.get(0).getPayload()).getText());
        assertEquals("two", ((SpeechRecognizer.ShowRecognizedTextDataModel) directives.get(1).getPayload()).getText());
        assertEquals("Speak", directives.get(2).getHeaderData().getName());
        // The Speak waits for its audio part; the speaker starts it once the part is joined.
        SdkTestSupport.assertEventually("speech started", () -> servers.voice().events().stream()
                .anyMatch(e -> e.fullName().equals("SpeechSynthesizer.SpeechStarted")));
    }
}
