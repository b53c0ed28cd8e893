/*
 * Fans settings directives out to every presenter the manager holds. Each public method loops over
 * the inherited presenterList and calls the matching package-private call method on each
 * presenter, which then schedules delivery to its own view. New presenters come from
 * instantiatePresenter, each bound back to this manager. With an empty list, every method returns
 * without effect.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.settings;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSettingsManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Settings;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

public class DefaultSettingsManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultSettingsPresenter> implements PelveniaSettingsManager<DefaultSettingsPresenter> {
    public void expectReport(@NonNull Settings.ExpectReportDataModel expectReportDataModel) {
        // Presenters are visited in list order. A presenter with no view drops the directive in
        // its own guard, so this loop needs no view check.
        for (DefaultSettingsPresenter presenter : presenterList) {
            presenter.callOnExpectReport(expectReportDataModel);
        }
    }

    @NonNull
    @Override
    protected DefaultSettingsPresenter instantiatePresenter() {
        // Each call builds a new presenter wired to this manager through its constructor.
        return new DefaultSettingsPresenter(this);
    }

    public void onError(@NonNull Exception e) {
        // Errors follow the same fan-out as directives, so every presenter with a view attached
        // gets its own onError.
        for (DefaultSettingsPresenter presenter : presenterList) {
            presenter.callOnError(e);
        }
    }

    public void synchronize(@NonNull Settings.SynchronizeDataModel synchronizeDataModel) {
        for (DefaultSettingsPresenter presenter : presenterList) {
            presenter.callOnSynchronize(synchronizeDataModel);
        }
    }

    public void update(@NonNull Settings.UpdateDataModel updateDataModel) {
        for (DefaultSettingsPresenter presenter : presenterList) {
            presenter.callOnUpdate(updateDataModel);
        }
    }

    public void updateVersionSpec(@NonNull Settings.UpdateVersionSpecDataModel updateVersionSpecDataModel) {
        for (DefaultSettingsPresenter presenter : presenterList) {
            presenter.callOnUpdateVersionSpec(updateVersionSpecDataModel);
        }
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.Settings;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Settings;
    }

}
