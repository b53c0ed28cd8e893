/*
 * Tracks whether the app process is in the foreground and posts a ForegroundApplicationEvent or
 * BackgroundApplicationEvent on the EventBus when that state flips. start seeds the flag from
 * AppForegroundCheckUtil, then registers an inner observer on the process lifecycle. The
 * observer's resume and pause callbacks drive setForeground and setBackground, and stop
 * unregisters it.
 */
package ai.pelvenia.cic.clientlib.internal.ext;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class AppForegroundMonitor {

    private static final String TAG = "Pelvenia.core.." + AppForegroundMonitor.class.getSimpleName();

    /**
     * Starts false, and start overwrites it before the observer is registered, so posted events
     * describe changes after start rather than the initial state.
     */
    @NonNull
    @VisibleForTesting
    AtomicBoolean isForeground = new AtomicBoolean(false);
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final AppForegroundCheckUtil appForegroundCheckUtil;
    @NonNull
    private final AppLifecycleObserver appLifecycleObserver;

    public AppForegroundMonitor(@NonNull EventBus eventBus, @NonNull AppForegroundCheckUtil appForegroundCheckUtil) {
        this.eventBus = eventBus;
        this.appForegroundCheckUtil = appForegroundCheckUtil;
        this.appLifecycleObserver = new AppLifecycleObserver();
    }

    /**
     * Reads the flag its caller has just set, so the posted event matches the new state.
     */
    private void notifyCallbacks() {
        if (isForeground.get()) {
            eventBus.post(new ForegroundApplicationEvent());
        } else {
            eventBus.post(new BackgroundApplicationEvent());
        }
        String message = "application is foreground : " + isForeground;
    }

    @VisibleForTesting
    void setBackground() {
        // Returns early when already in the background, so repeated pause events post nothing.
        if (!isForeground.get()) {
            return;
        }
        isForeground.set(false);
        notifyCallbacks();
    }

    @VisibleForTesting
    void setForeground() {
        if (isForeground.get()) {
            return;
        }
        isForeground.set(true);
        notifyCallbacks();
    }

    public void start() {
        // Seeded before the observer is added because a lifecycle replays past events to a new
        // observer; with the flag already matching, a replayed ON_RESUME posts nothing.
        isForeground.set(!appForegroundCheckUtil.isBackground());

        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
    }

    public void stop() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appLifecycleObserver);
    }

    @Keep
    public static class ForegroundApplicationEvent {}

    @Keep
    public static class BackgroundApplicationEvent {}

    /**
     * Resume maps to foreground and pause to background, and the setters drop any event that does
     * not change the state.
     */
    class AppLifecycleObserver implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onBackgroundEvent() {
            String tag = TAG;
            setBackground();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onForegroundEvent() {
            String tag = TAG;
            setForeground();
        }

    }
}
