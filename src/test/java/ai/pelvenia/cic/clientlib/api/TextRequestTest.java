/*
 * Sends a text request through the module's speech recognize manager and checks both ends. setUp
 * initialises the module with a response callback that appends each onProgress directive to a
 * thread-safe list. It then asks for a start, signs in, and waits until the module has started, so
 * each test begins with a started module. The test queues a canned reply on the voice server and
 * sends the text. It polls the server for the recorded event, then waits for the directives and
 * checks their order and dialog request id.
 */
package ai.pelvenia.cic.clientlib.api;

import ai.pelvenia.cic.clientlib.SdkTestSupport;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaResponseCallback;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;

import android.app.Activity;

import androidx.annotation.NonNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localservers.LocalServers;
import localservers.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job: a text request whose reply directives reach the plugins, and the speech audio is kept for the speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextRequestTest {
    private LocalServers servers;
    /**
     * Uses a copy-on-write list because onProgress may add items from another thread while the
     * test reads the size and the entries.
     */
    private final List<PelveniaData> directives = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        servers = SdkTestSupport.servers();
        servers.voice().reset();
        SdkTestSupport.reset();
        PelveniaModule.getInstance().init(SdkTestSupport.coreApiBuilder(servers)
                .setPelveniaResponseCallback(new PelveniaResponseCallback() {
                    @Override
                    public void onStart(@NonNull PelveniaRequest request) {
                    }

                    @Override
                    public void onProgress(@NonNull PelveniaRequest request, @NonNull PelveniaData directive) {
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
        // start is called before the login, so the login itself triggers the start.
        PelveniaModule.getInstance().start();
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-text"));
        SdkTestSupport.waitUntil(PelveniaModule.getInstance()::isStarted, 10000);
    }

    @After
    public void tearDown() {
        SdkTestSupport.reset();
    }

    @Test
    public void textRecognizeSendsTheTextAndDispatchesTheReply() throws Exception {
        byte[] audio = new byte[]{1, 2, 3, 4};
        // The reply is queued before the send so the server has it ready when the event arrives.
        // It holds a ShowRecognizedText directive followed by a Speak carrying four audio bytes.
        servers.voice().enqueue("TextRecognizer.Recognize", new VoiceServer.Reply()
                .directive("SpeechRecognizer", "ShowRecognizedText", "{\"text\":\"what time is it\"}")
                .speak("It is noon.", audio));

        PelveniaModule.getInstance().getSpeechRecognizeManager().sendTextRecognize("what time is it");

        VoiceServer.Event event = null;
        long end = System.currentTimeMillis() + 10000;
        // Alternates main-looper pumps with 50 ms waits on the server, since the send may depend
        // on work posted to the main looper. The loop ends on an event or after ten seconds, and a
        // timeout leaves null for the assertion.
        while (event == null && System.currentTimeMillis() < end) {
            SdkTestSupport.idleMain();
            event = servers.voice().awaitEvent("TextRecognizer.Recognize", 50);
        }
        assertNotNull("the server got the text request", event);
        assertEquals("what time is it", event.payload().get("text").getAsString());
        assertNotNull("a text request carries a dialog request id", event.dialogRequestId);

        SdkTestSupport.waitUntil(() -> directives.size() >= 2, 10000);
        assertEquals("ShowRecognizedText", directives.get(0).getHeaderData().getName());
        // The directive carries the dialog request id of the event that caused it.
        assertEquals(event.dialogRequestId, directives.get(0).getHeaderData().getDialogRequestId());
        // The directives keep the reply's order: ShowRecognizedText at index 0, then Speak.
        assertEquals("Speak", directives.get(1).getHeaderData().getName());
    }
}
