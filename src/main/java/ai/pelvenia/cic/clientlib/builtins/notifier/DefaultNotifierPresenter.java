/*
 * Receives notifier events from DefaultNotifierManager and relays them to an attached
 * PelveniaNotifierManager.View. Each callOn method drops the event when no view is attached.
 * Otherwise it queues the matching dispatch method through subscribeOnMainThread, and that method
 * calls the view with the same error or data model object it was given. Service type and namespace
 * both report Notifier.
 */
package ai.pelvenia.cic.clientlib.builtins.notifier;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaNotifierManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Notifier;

import androidx.annotation.NonNull;

/**
 * Default {@link PelveniaNotifierManager.Presenter} implementation based on
 * {@link PelveniaAbstractPresenter} to pass notifier events to the view on the main thread.
 */
public class DefaultNotifierPresenter extends PelveniaAbstractPresenter<PelveniaNotifierManager.View, DefaultNotifierManager> implements PelveniaNotifierManager.Presenter {

    /**
     * The manager is handed to the base class. This presenter issues no requests back to it and
     * holds no other state.
     */
    public DefaultNotifierPresenter(@NonNull DefaultNotifierManager presenterManager) {
        super(presenterManager);
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.Notifier;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Notifier;
    }

    private void dispatchError(Exception e) {
        view.onError(e);
    }

    private void dispatchSetIndicator(Notifier.SetIndicatorDataModel data) {
        view.onSetIndicator(data);
    }

    private void dispatchClearIndicator(Notifier.ClearIndicatorDataModel data) {
        view.onClearIndicator(data);
    }

    private void dispatchNotify(Notifier.NotifyDataModel data) {
        view.onNotify(data);
    }

    /**
     * The exception, and the data models in the methods below, are captured by reference in the
     * lambda, so the view sees the same object the manager passed rather than a copy.
     */
    void callOnError(@NonNull Exception e) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchError(e));
        }
    }

    void callOnSetIndicator(@NonNull Notifier.SetIndicatorDataModel data) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchSetIndicator(data));
        }
    }

    void callOnClearIndicator(@NonNull Notifier.ClearIndicatorDataModel data) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchClearIndicator(data));
        }
    }

    void callOnNotify(@NonNull Notifier.NotifyDataModel data) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchNotify(data));
        }
    }
}
