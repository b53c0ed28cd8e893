/*
 * Delivers settings directives from DefaultSettingsManager to an attached
 * PelveniaSettingsManager.View. The manager calls the package-private call methods. Each one drops
 * the directive when no view is attached; otherwise it schedules the matching dispatch method
 * through subscribeOnMainThread, which passes the data model to one view callback. Unlike the
 * navigation presenter, settings directives reach the view as a bare model with no request.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.settings;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSettingsManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Settings;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

/**
 * Bound to the settings View interface and to DefaultSettingsManager, whose instantiatePresenter
 * creates instances of this class.
 */
public class DefaultSettingsPresenter extends PelveniaAbstractPresenter<PelveniaSettingsManager.View, DefaultSettingsManager> implements PelveniaSettingsManager.Presenter {
    public DefaultSettingsPresenter(@NonNull DefaultSettingsManager pelveniaManager) {
        super(pelveniaManager);
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        // Reports the private Settings service type, paired below with the Settings namespace;
        // both are fixed constants.
        return PelveniaPrivateServiceType.Settings;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Settings;
    }

    /**
     * The dispatch methods read view without their own check and are reached only from the lambdas
     * their call methods schedule.
     */
    private void dispatchExpectReport(Settings.ExpectReportDataModel expectReportDataModel) {
        view.onExpectReport(expectReportDataModel);
    }

    private void dispatchSynchronize(Settings.SynchronizeDataModel synchronizeDataModel) {
        view.onSynchronize(synchronizeDataModel);
    }

    private void dispatchUpdate(Settings.UpdateDataModel updateDataModel) {
        view.onUpdate(updateDataModel);
    }

    private void dispatchUpdateVersionSpec(Settings.UpdateVersionSpecDataModel updateVersionSpecDataModel) {
        view.onUpdateVersionSpec(updateVersionSpecDataModel);
    }

    private void dispatchError(Exception exception) {
        view.onError(exception);
    }

    /**
     * All call methods are package-private, so only the manager and other code in this package can
     * drive this presenter. The view guard is evaluated at call time, before scheduling.
     */
    void callOnError(@NonNull Exception exception) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchError(exception));
        }
    }

    void callOnExpectReport(@NonNull Settings.ExpectReportDataModel expectReportDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchExpectReport(expectReportDataModel));
        }
    }

    void callOnSynchronize(@NonNull Settings.SynchronizeDataModel synchronizeDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchSynchronize(synchronizeDataModel));
        }
    }

    void callOnUpdate(@NonNull Settings.UpdateDataModel updateDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchUpdate(updateDataModel));
        }
    }

    void callOnUpdateVersionSpec(@NonNull Settings.UpdateVersionSpecDataModel updateVersionSpecDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchUpdateVersionSpec(updateVersionSpecDataModel));
        }
    }
}
