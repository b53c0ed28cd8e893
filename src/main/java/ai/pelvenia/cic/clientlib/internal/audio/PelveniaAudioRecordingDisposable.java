/*
 * Tracks whether recording for one dialog request has finished and whether posterior events cut it
 * short. Both flags start false and no member sets either one back to false. The setters and
 * getters go through the object's lock.
 */
package ai.pelvenia.cic.clientlib.internal.audio;

import androidx.annotation.NonNull;

public class PelveniaAudioRecordingDisposable {
    private static final String TAG = "Pelvenia.core." + PelveniaAudioRecordingDisposable.class.getSimpleName();

    @NonNull
    private final String dialogRequestId;
    private boolean finished = false;
    private boolean interruptedWithPosteriorEvents = false;

    public PelveniaAudioRecordingDisposable(@NonNull String dialogRequestId) {
        this.dialogRequestId = dialogRequestId;
    }

    public synchronized void finish() {
        String message = "finish dialogRequestId: " + dialogRequestId;
        finished = true;
    }

    @NonNull
    public String getDialogRequestId() {
        return dialogRequestId;
    }

    /**
     * Sets the interrupt flag and calls finish inside one lock hold, re-entering the same monitor.
     * A synchronized reader therefore never sees the interrupt flag set while finished is still
     * false.
     */
    public void interruptWithPosteriorEvents() {
        String message = "interruptWithPosteriorEvents dialogRequestId: " + dialogRequestId;
        synchronized (this) {
            interruptedWithPosteriorEvents = true;
            finish();
        }
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public synchronized boolean isInterruptedWithPosteriorEvents() {
        return interruptedWithPosteriorEvents;
    }

    @Override
    public String toString() {
        return super.toString()
            + " dialogRequestId=" + dialogRequestId
            + " finished=" + finished
            + " interruptedWithPosteriorEvents=" + interruptedWithPosteriorEvents;
    }
}
