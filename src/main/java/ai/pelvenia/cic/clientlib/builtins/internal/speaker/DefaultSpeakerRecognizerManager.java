/*
 * Turns speaker-registration events into callbacks for every presenter that this manager has
 * registered. Each public event method loops over the inherited presenterList and passes the same
 * payload object to each presenter in list order. Each presenter then posts it to its own view.
 * Alongside this, the manager keeps a small shared state: an atomically held list of Text entries
 * and a sequence counter starting at FIRST_SEQ. findBySeq reads that list, and reset clears both.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.speaker;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSpeakerRecognizer;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.SpeakerRecognizer;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class DefaultSpeakerRecognizerManager
        extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultSpeakerRecognizerPresenter>
        implements PelveniaSpeakerRecognizer<DefaultSpeakerRecognizerPresenter> {

    private final static String TAG = "Pelvenia.builtin." + DefaultSpeakerRecognizerManager.class.getSimpleName();
    /**
     * Sequence numbering starts at 1, both in the constructor and after reset.
     */
    private static final int FIRST_SEQ = 1;

    /**
     * Null means no list is held; findBySeq then returns null for any seq.
     */
    @NonNull
    @VisibleForTesting
    final AtomicReference<List<SpeakerRecognizer.Text>> currentData;

    /**
     * Starts at FIRST_SEQ and is set back to it by reset.
     */
    @NonNull
    @VisibleForTesting
    final AtomicInteger currentSequence;

    @Nullable
    @VisibleForTesting
    String startDeviceId;

    @Nullable
    @VisibleForTesting
    String startModelId;

    /**
     * The manager starts with no Text list and the sequence at FIRST_SEQ; the presenter list comes
     * from the superclass.
     */
    public DefaultSpeakerRecognizerManager(@NonNull PelveniaEventClient eventHandler, @NonNull PelveniaEnvironment pelveniaEnvironment) {
        super();
        currentData = new AtomicReference<>();
        currentSequence = new AtomicInteger(FIRST_SEQ);
    }

    @NonNull
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    List<DefaultSpeakerRecognizerPresenter> getPresenterList() {
        return presenterList;
    }

    @Nullable
    private SpeakerRecognizer.Text findBySeq(int seq) {
        List<SpeakerRecognizer.Text> prevList = currentData.get();
        if (prevList == null) return null;
        for (SpeakerRecognizer.Text text : prevList) {
            if (text.getSeq() == seq) {
                return text;
            }
        }
        return null;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a target is invalid if either id is
     * missing or empty; "dev" with "" gives true.
     */
    private boolean isInvalidTarget(@NonNull String deviceId, @NonNull String speakerModelId) {
        return TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(speakerModelId);
    }

    /**
     * The two fields are separate atomics, so another thread can briefly see the list cleared
     * while the old sequence is still in place.
     */
    private void reset() {
        currentData.set(null);
        currentSequence.set(FIRST_SEQ);
    }

    /**
     * With no presenters registered, the error is dropped.
     */
    public void onError(@NonNull Exception exception) {
        for (DefaultSpeakerRecognizerPresenter presenter : presenterList) {
            presenter.callOnError(exception);
        }
    }

    /**
     * Each presenter decides on its own whether to forward; one without a view ignores the event.
     */
    public void startRegistration(@NonNull PelveniaRequest request, @NonNull SpeakerRecognizer.StartRegistrationDataModel startRegistrationDataModel) {
        String message = "startRegistrationDataModel=" + startRegistrationDataModel;

        for (DefaultSpeakerRecognizerPresenter presenter : presenterList) {
            presenter.callOnStartRegistration(startRegistrationDataModel);
        }
    }

    /**
     * The payload is forwarded unchanged to presenters in list order, as in startRegistration.
     */
    public void continueRegistration(@NonNull PelveniaRequest request, @NonNull SpeakerRecognizer.ContinueRegistrationDataModel continueRegistrationDataModel) {
        String message = "continueRegistrationDataModel=" + continueRegistrationDataModel;

        for (DefaultSpeakerRecognizerPresenter presenter : presenterList) {
            presenter.callOnContinueRegistration(continueRegistrationDataModel);
        }
    }

    /**
     * The same fan-out as the other event methods; no state in this manager changes.
     */
    public void appendSpeechSucceeded(@NonNull PelveniaRequest request, @NonNull SpeakerRecognizer.AppendSpeechSucceededDataModel appendSpeechSucceededDataModel) {
        String message = "appendSpeechSucceededDataModel=" + appendSpeechSucceededDataModel;

        for (DefaultSpeakerRecognizerPresenter presenter : presenterList) {
            presenter.callOnAppendSpeechSucceeded(appendSpeechSucceededDataModel);
        }
    }

    /**
     * The failure payload reaches presenters exactly like the success case, with no reset of the
     * sequence or list.
     */
    public void appendSpeechFailed(@NonNull PelveniaRequest request, @NonNull SpeakerRecognizer.AppendSpeechFailedDataModel appendSpeechFailedDataModel) {
        String message = "appendSpeechFailedDataModel=" + appendSpeechFailedDataModel;

        for (DefaultSpeakerRecognizerPresenter presenter : presenterList) {
            presenter.callOnAppendSpeechFailed(appendSpeechFailedDataModel);
        }
    }

    /**
     * Forwards only; the held list and sequence stay as they were.
     */
    public void completeRegistration(@NonNull PelveniaRequest request, @NonNull SpeakerRecognizer.CompleteRegistrationDataModel completeRegistrationDataModel) {
        String message = "completeRegistrationDataModel=" + completeRegistrationDataModel;

        for (DefaultSpeakerRecognizerPresenter presenter : presenterList) {
            presenter.callOnCompleteRegistration(completeRegistrationDataModel);
        }
    }

    /**
     * Forwards only, like the other registration events.
     */
    public void cancelRegistration(@NonNull PelveniaRequest request, @NonNull SpeakerRecognizer.CancelRegistrationDataModel cancelRegistrationDataModel) {
        String message = "cancelRegistrationDataModel=" + cancelRegistrationDataModel;

        for (DefaultSpeakerRecognizerPresenter presenter : presenterList) {
            presenter.callOnCancelRegistration(cancelRegistrationDataModel);
        }
    }

    /**
     * Forwards only, like the other registration events.
     */
    public void abortRegistration(@NonNull PelveniaRequest request, @NonNull SpeakerRecognizer.AbortRegistrationDataModel abortRegistrationDataModel) {
        String message = "abortRegistrationDataModel=" + abortRegistrationDataModel;

        for (DefaultSpeakerRecognizerPresenter presenter : presenterList) {
            presenter.callOnAbortRegistration(abortRegistrationDataModel);
        }
    }

    @Override
    @NonNull
    protected DefaultSpeakerRecognizerPresenter instantiatePresenter() {
        // Each new presenter is built with this manager, which it passes to its superclass.
        return new DefaultSpeakerRecognizerPresenter(this);
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.SpeakerRecognizer;
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.SpeakerRecognizer;
    }
}
