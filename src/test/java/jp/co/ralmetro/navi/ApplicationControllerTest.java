package jp.co.ralmetro.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Engine start and session id, called the way ApplicationControllerWrapper and ToyotaSessionManager do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApplicationControllerTest {

    static class Recorder extends ApplicationEventListener {
        final List<ApplicationInfo> initialised = new ArrayList<>();
        final List<String> sessions = new ArrayList<>();
        int sessionResult = Integer.MIN_VALUE;

        @Override public void onInitNaviFinished(int requestId, int result, ApplicationInfo info) { initialised.add(info); }
        @Override public void onEndNaviFinished(int requestId, int result) { }
        @Override public void onUpdateSessionIdFinished(int requestId, int result, ApplicationInfo info, String apiKey, String sessionId) {
            sessionResult = result;
            sessions.add(apiKey + "/" + sessionId);
        }
        @Override public void onVoiceStatusChanged(VoiceStatus status) { }
        @Override public void onMediaDataUpdated(ArrayList<MediaData> mediaData) { }
        @Override public void onMessageReceived(MessageType messageType) { }
        @Override public void onVoiceIdListConfirmed(ArrayList<Integer> voiceId) { }
        @Override public void onSessionInvalid(String sessionId, String error) { }
    }

    private static ApplicationInfo initNavi(Recorder recorder) {
        ApplicationController.getInstance().addListener(recorder);
        ApplicationController.getInstance().initNavi("jp.co.ralmetro.hmi", InitNaviOptions.create());
        shadowOf(Looper.getMainLooper()).idle();
        return recorder.initialised.get(0);
    }

    @Test
    public void initNaviReportsApplicationInfo() {
        Recorder recorder = new Recorder();
        ApplicationController.getInstance().addListener(recorder);
        InitNaviOptions options = InitNaviOptions.create();
        options.setLanguage(Language.JAPANESE);
        ApplicationController.getInstance().initNavi("jp.co.ralmetro.hmi", options);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorder.initialised.size());
        assertNotNull(recorder.initialised.get(0));
    }

    @Test
    public void sessionIdReachesEngine() {
        Recorder recorder = new Recorder();
        ApplicationInfo info = initNavi(recorder);

        ApplicationController.getInstance().updateSessionId(info, "key-1", "session-1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, recorder.sessionResult);
        assertEquals("key-1/session-1", recorder.sessions.get(0));
    }

    @Test
    public void secondInitReportsSameApplicationInfo() {
        Recorder recorder = new Recorder();
        ApplicationInfo first = initNavi(recorder);
        ApplicationController.getInstance().initNavi("jp.co.ralmetro.hmi", InitNaviOptions.create());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, recorder.initialised.get(1));
    }
}
