/*
 * Fans out PelveniaApp directives and errors from the service plugin to every presenter this
 * manager holds. Presenters are made through instantiatePresenter, each bound back to this
 * manager, and stored in presenterList, which the base class owns. Each broadcast method walks
 * presenterList in order and calls the presenter method for the same directive with the same
 * header and payload. The presenter then decides whether a view exists to receive it. With an
 * empty list, a broadcast does nothing.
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
 * Creates DefaultPelveniaAppPresenter instances and passes each PelveniaApp directive to every presenter
 * in presenterList.
 */
public class DefaultPelveniaAppManager
        extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultPelveniaAppPresenter>
        implements PelveniaPelveniaAppManager<DefaultPelveniaAppPresenter> {
    @NonNull
    @Override
    protected DefaultPelveniaAppPresenter instantiatePresenter() {
        // Passing this links the new presenter to the manager that will broadcast to it.
        return new DefaultPelveniaAppPresenter(this);
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        // The service type comes from PelveniaPrivateServiceType, not the public set. It and the
        // namespace must equal what DefaultPelveniaAppPresenter returns.
        return PelveniaPrivateServiceType.PelveniaApp;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.PelveniaApp;
    }

    /**
     * Called by PelveniaPelveniaAppServicePlugin.run when the header name is "AskToCony"; every
     * directive method below follows the same pattern for its own name.
     */
    public void askToCony(@NonNull final HeaderDataModel headerDataModel, @NonNull final PelveniaApp.AskToConyDataModel payload) {
        // The loop runs on the calling thread; any scheduling onto the main thread happens later,
        // inside each presenter.
        for (final DefaultPelveniaAppPresenter presenter : presenterList) {
            presenter.callOnAskToCony(headerDataModel, payload);
        }
    }

    /**
     * With two presenters A then B, A.callOnDisplayAlarm runs before B.callOnDisplayAlarm, and
     * both get the very same header and payload objects.
     */
    public void displayAlarm(@NonNull final HeaderDataModel headerDataModel, @NonNull final PelveniaApp.DisplayAlarmDataModel payload) {
        for (final DefaultPelveniaAppPresenter presenter : presenterList) {
            presenter.callOnDisplayAlarm(headerDataModel, payload);
        }
    }

    public void displayTimer(@NonNull final HeaderDataModel headerDataModel, @NonNull final PelveniaApp.DisplayTimerDataModel payload) {
        for (final DefaultPelveniaAppPresenter presenter : presenterList) {
            presenter.callOnDisplayTimer(headerDataModel, payload);
        }
    }

    public void displayReminder(@NonNull final HeaderDataModel headerDataModel, @NonNull final PelveniaApp.DisplayReminderDataModel payload) {
        for (final DefaultPelveniaAppPresenter presenter : presenterList) {
            presenter.callOnDisplayReminder(headerDataModel, payload);
        }
    }

    public void displayActiontimer(@NonNull final HeaderDataModel headerDataModel, @NonNull final PelveniaApp.DisplayActiontimerDataModel payload) {
        for (final DefaultPelveniaAppPresenter presenter : presenterList) {
            presenter.callOnDisplayActiontimer(headerDataModel, payload);
        }
    }

    public void displaySchedule(@NonNull final HeaderDataModel headerDataModel, @NonNull final PelveniaApp.DisplayScheduleDataModel payload) {
        for (final DefaultPelveniaAppPresenter presenter : presenterList) {
            presenter.callOnDisplaySchedule(headerDataModel, payload);
        }
    }

    public void displayMemo(@NonNull final HeaderDataModel headerDataModel, @NonNull final PelveniaApp.DisplayMemoDataModel payload) {
        for (final DefaultPelveniaAppPresenter presenter : presenterList) {
            presenter.callOnDisplayMemo(headerDataModel, payload);
        }
    }

    /**
     * Reached through the plugin's onError; every presenter gets the same Exception object.
     */
    public void onError(@NonNull final Exception error) {
        for (final DefaultPelveniaAppPresenter presenter : presenterList) {
            presenter.callOnError(error);
        }
    }
}
