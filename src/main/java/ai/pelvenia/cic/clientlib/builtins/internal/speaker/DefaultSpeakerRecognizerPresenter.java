/*
 * Forwards speaker-registration events from the manager to one attached view. Each public callOn
 * method first checks that a view is set. It then hands a lambda to the inherited
 * subscribeOnMainThread, and that lambda calls the matching private dispatch method, which invokes
 * the view callback. Events that arrive while no view is attached are dropped, not stored for
 * later.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.speaker;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSpeakerRecognizer;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.SpeakerRecognizer;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

public class DefaultSpeakerRecognizerPresenter
        extends PelveniaAbstractPresenter<PelveniaSpeakerRecognizer.View, DefaultSpeakerRecognizerManager>
        implements PelveniaSpeakerRecognizer.Presenter {

    /**
     * The manager is handed to the superclass; in the manager this happens through
     * instantiatePresenter.
     */
    public DefaultSpeakerRecognizerPresenter(@NonNull DefaultSpeakerRecognizerManager defaultSpeakerRecognizerManager) {
        super(defaultSpeakerRecognizerManager);
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.SpeakerRecognizer;
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        // Matches the manager's service type, so both report the same private SpeakerRecognizer
        // service.
        return PelveniaPrivateServiceType.SpeakerRecognizer;
    }

    private void dispatchError(Exception exception) {
        // Reads view when the scheduled lambda runs, not when callOnError checked it.
        view.onError(exception);
    }

    private void dispatchStartRegistration(SpeakerRecognizer.StartRegistrationDataModel dataContainer) {
        view.onStartRegistration(dataContainer);
    }

    private void dispatchContinueRegistration(SpeakerRecognizer.ContinueRegistrationDataModel dataContainer) {
        view.onContinueRegistration(dataContainer);
    }

    private void dispatchAppendSpeechSucceeded(SpeakerRecognizer.AppendSpeechSucceededDataModel dataContainer) {
        view.onAppendSpeechSucceeded(dataContainer);
    }

    private void dispatchAppendSpeechFailed(SpeakerRecognizer.AppendSpeechFailedDataModel dataContainer) {
        view.onAppendSpeechFailed(dataContainer);
    }

    private void dispatchCompleteRegistration(SpeakerRecognizer.CompleteRegistrationDataModel dataContainer) {
        view.onCompleteRegistration(dataContainer);
    }

    private void dispatchCancelRegistration(SpeakerRecognizer.CancelRegistrationDataModel dataContainer) {
        view.onCancelRegistration(dataContainer);
    }

    private void dispatchAbortRegistration(SpeakerRecognizer.AbortRegistrationDataModel dataContainer) {
        view.onAbortRegistration(dataContainer);
    }

    /**
     * The null check happens before scheduling, so with no view nothing is queued.
     */
    public void callOnError(@NonNull Exception exception) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchError(exception));
        }
    }

    /**
     * The same data object the manager received is captured by the lambda and passed on to the
     * view.
     */
    public void callOnStartRegistration(@NonNull SpeakerRecognizer.StartRegistrationDataModel dataContainer) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchStartRegistration(dataContainer));
        }
    }

    /**
     * Schedules delivery only while a view is set; otherwise the continue event is lost.
     */
    public void callOnContinueRegistration(@NonNull SpeakerRecognizer.ContinueRegistrationDataModel dataContainer) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchContinueRegistration(dataContainer));
        }
    }

    /**
     * Same guard-then-schedule pattern as the other callOn methods.
     */
    public void callOnAppendSpeechSucceeded(@NonNull SpeakerRecognizer.AppendSpeechSucceededDataModel dataContainer) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchAppendSpeechSucceeded(dataContainer));
        }
    }

    /**
     * A failed append reaches the view through the same path as a successful one.
     */
    public void callOnAppendSpeechFailed(@NonNull SpeakerRecognizer.AppendSpeechFailedDataModel dataContainer) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchAppendSpeechFailed(dataContainer));
        }
    }

    /**
     * Same guard-then-schedule pattern; the view gets the completion payload as given.
     */
    public void callOnCompleteRegistration(@NonNull SpeakerRecognizer.CompleteRegistrationDataModel dataContainer) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchCompleteRegistration(dataContainer));
        }
    }

    /**
     * Same guard-then-schedule pattern for cancel.
     */
    public void callOnCancelRegistration(@NonNull SpeakerRecognizer.CancelRegistrationDataModel dataContainer) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchCancelRegistration(dataContainer));
        }
    }

    /**
     * Same guard-then-schedule pattern for abort.
     */
    public void callOnAbortRegistration(@NonNull SpeakerRecognizer.AbortRegistrationDataModel dataContainer) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchAbortRegistration(dataContainer));
        }
    }
}
