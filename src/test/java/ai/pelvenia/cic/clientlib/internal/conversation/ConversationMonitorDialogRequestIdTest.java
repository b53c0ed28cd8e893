/*
 * Checks ConversationMonitor's rule for dialog request ids, using a monitor built over the
 * module's environment, a private EventBus and a new executor. The module is initialised only to
 * obtain that environment. Each observe call makes its request's dialog request id the ongoing
 * one. Observables that never complete keep each request open, so no completion clears the id. A
 * null id is always accepted, and before any request other ids are refused.
 */
package ai.pelvenia.cic.clientlib.internal.conversation;

import ai.pelvenia.cic.clientlib.SdkTestSupport;
import ai.pelvenia.cic.clientlib.api.PelveniaModule;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;

import android.app.Application;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rule: only directives of the ongoing dialog request (or of none) are accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationMonitorDialogRequestIdTest {

    @After
    public void tearDown() {
        SdkTestSupport.reset();
    }

    @Test
    public void onlyTheNewestDialogRequestIdIsValid() {
        PelveniaModule.getInstance().init(SdkTestSupport.coreApiBuilder(SdkTestSupport.servers()).build());
        // A separately built EventBus keeps this monitor's traffic off the default bus.
        ConversationMonitor monitor = new ConversationMonitor(
                PelveniaModule.getInstance().getPelveniaEnvironment(), EventBus.builder().build(), new PelveniaExecutor());

        assertTrue("a directive without a dialog request id always passes", monitor.isValidDialogRequestId(null));
        assertFalse("nothing is ongoing yet", monitor.isValidDialogRequestId("first"));

        monitor.observe(new PelveniaRequest(PelveniaNamespace.SpeechRecognizer, "RecognizeOnly", "first", "m1"),
                Observable.<PelveniaData>never());
        assertTrue(monitor.isValidDialogRequestId("first"));
        assertFalse(monitor.isValidDialogRequestId("other"));

        monitor.observe(new PelveniaRequest(PelveniaNamespace.SpeechRecognizer, "RecognizeOnly", "second", "m2"),
                Observable.<PelveniaData>never());
        // The second observe replaces the ongoing id, even though the first request never
        // completed.
        assertFalse("a directive of an earlier request is dropped", monitor.isValidDialogRequestId("first"));
        assertTrue(monitor.isValidDialogRequestId("second"));
        // An empty id is accepted just like null.
        assertTrue(monitor.isValidDialogRequestId(""));
    }
}
