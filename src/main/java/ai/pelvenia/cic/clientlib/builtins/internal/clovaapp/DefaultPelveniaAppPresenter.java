/*
 * Passes PelveniaApp broadcasts from DefaultPelveniaAppManager on to the one view this presenter
 * may hold. Each public callOn method is an entry the manager uses. It returns at once if no view
 * is set, and otherwise wraps a private dispatch method in a lambda for subscribeOnMainThread. The
 * dispatch methods are the only places that call the view, so every view handler runs inside a
 * task handed to subscribeOnMainThread. The view field and the scheduling helper come from
 * PelveniaAbstractPresenter.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.clovaapp;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaPelveniaAppManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.PelveniaApp;
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

/**
 * Connects DefaultPelveniaAppManager to a PelveniaPelveniaAppManager.View. Each callOn method checks for a
 * view and posts the matching dispatch method to the main thread.
 */
public class DefaultPelveniaAppPresenter extends PelveniaAbstractPresenter<PelveniaPelveniaAppManager.View, DefaultPelveniaAppManager>
        implements PelveniaPelveniaAppManager.Presenter {
    /**
     * Created by DefaultPelveniaAppManager.instantiatePresenter, with the manager itself as
     * argument.
     */
    public DefaultPelveniaAppPresenter(@NonNull DefaultPelveniaAppManager manager) {
        super(manager);
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        // Must stay equal to DefaultPelveniaAppManager's service type and namespace.
        return PelveniaPrivateServiceType.PelveniaApp;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.PelveniaApp;
    }

    /**
     * The lambda captures the header and payload as they are, so the view later receives the same
     * objects the manager passed in.
     */
    public void callOnAskToCony(
            @NonNull final HeaderDataModel headerDataModel,
            @NonNull final PelveniaApp.AskToConyDataModel payload
    ) {
        // The view is checked only here, when the call arrives; with no view, the directive is
        // dropped and nothing is scheduled.
        if (null != this.view) {
            subscribeOnMainThread(() -> dispatchAskToCony(headerDataModel, payload));
        }
    }

    public void callOnDisplayAlarm(
            @NonNull final HeaderDataModel headerDataModel,
            @NonNull final PelveniaApp.DisplayAlarmDataModel payload
    ) {
        // Same gate as callOnAskToCony: for a DisplayAlarm with no view set, nothing is scheduled
        // and the payload is not kept.
        if (null != this.view) {
            subscribeOnMainThread(() -> dispatchDisplayAlarm(headerDataModel, payload));
        }
    }

    public void callOnDisplayTimer(
            @NonNull final HeaderDataModel headerDataModel,
            @NonNull final PelveniaApp.DisplayTimerDataModel payload
    ) {
        if (null != this.view) {
            subscribeOnMainThread(() -> dispatchDisplayTimer(headerDataModel, payload));
        }
    }

    public void callOnDisplayReminder(
            @NonNull final HeaderDataModel headerDataModel,
            @NonNull final PelveniaApp.DisplayReminderDataModel payload
    ) {
        if (null != this.view) {
            subscribeOnMainThread(() -> dispatchDisplayReminder(headerDataModel, payload));
        }
    }

    public void callOnDisplayActiontimer(
            @NonNull final HeaderDataModel headerDataModel,
            @NonNull final PelveniaApp.DisplayActiontimerDataModel payload
    ) {
        if (null != this.view) {
            subscribeOnMainThread(() -> dispatchDisplayActiontimer(headerDataModel, payload));
        }
    }

    public void callOnDisplaySchedule(
            @NonNull final HeaderDataModel headerDataModel,
            @NonNull final PelveniaApp.DisplayScheduleDataModel payload
    ) {
        if (null != this.view) {
            subscribeOnMainThread(() -> dispatchDisplaySchedule(headerDataModel, payload));
        }
    }

    public void callOnDisplayMemo(
            @NonNull final HeaderDataModel headerDataModel,
            @NonNull final PelveniaApp.DisplayMemoDataModel payload
    ) {
        if (null != this.view) {
            subscribeOnMainThread(() -> dispatchDisplayMemo(headerDataModel, payload));
        }
    }

    /**
     * Errors take the same path as directives: they are dropped when there is no view, and
     * otherwise handed to dispatchError through subscribeOnMainThread.
     */
    public void callOnError(@NonNull final Exception e) {
        if (null != this.view) {
            subscribeOnMainThread(() -> dispatchError(e));
        }
    }

    // private methods
    private void dispatchAskToCony(
            final HeaderDataModel headerDataModel,
            final PelveniaApp.AskToConyDataModel payload
    ) {
        // Runs inside the task scheduled by callOnAskToCony and calls whatever view this.view
        // holds when the task runs; each dispatch method below follows this form.
        this.view.onAskToCony(headerDataModel, payload);
    }

    private void dispatchDisplayAlarm(
            final HeaderDataModel headerDataModel,
            final PelveniaApp.DisplayAlarmDataModel payload
    ) {
        this.view.onDisplayAlarm(headerDataModel, payload);
    }

    private void dispatchDisplayTimer(
            final HeaderDataModel headerDataModel,
            final PelveniaApp.DisplayTimerDataModel payload
    ) {
        this.view.onDisplayTimer(headerDataModel, payload);
    }

    private void dispatchDisplayReminder(
            final HeaderDataModel headerDataModel,
            final PelveniaApp.DisplayReminderDataModel payload
    ) {
        this.view.onDisplayReminder(headerDataModel, payload);
    }

    private void dispatchDisplayActiontimer(
            final HeaderDataModel headerDataModel,
            final PelveniaApp.DisplayActiontimerDataModel payload
    ) {
        this.view.onDisplayActiontimer(headerDataModel, payload);
    }

    private void dispatchDisplaySchedule(
            final HeaderDataModel headerDataModel,
            final PelveniaApp.DisplayScheduleDataModel payload
    ) {
        this.view.onDisplaySchedule(headerDataModel, payload);
    }

    private void dispatchDisplayMemo(
            final HeaderDataModel headerDataModel,
            final PelveniaApp.DisplayMemoDataModel payload
    ) {
        this.view.onDisplayMemo(headerDataModel, payload);
    }

    private void dispatchError(final Exception e) {
        // Reached only from callOnError's task; the Exception is passed to the view unchanged.
        this.view.onError(e);
    }
}
