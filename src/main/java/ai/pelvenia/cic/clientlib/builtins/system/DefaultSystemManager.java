/*
 * Passes System namespace operations to every presenter the manager currently holds. The base
 * manager class supplies presenterList and creates presenters through instantiatePresenter, which
 * here builds a DefaultSystemPresenter tied to this manager. PelveniaSystemServicePlugin calls the
 * package-private methods with a payload it has already cast. Each method forwards that payload
 * unchanged to the matching callOn method of each presenter. With an empty presenterList, nothing
 * happens.
 */
package ai.pelvenia.cic.clientlib.builtins.system;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSystemManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.SystemOperation;

import androidx.annotation.NonNull;

public class DefaultSystemManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultSystemPresenter> implements PelveniaSystemManager<DefaultSystemPresenter> {
    /**
     * Returns the same service type and namespace as DefaultSystemPresenter, so the manager and
     * its presenters are identified alike.
     */
    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.System;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.System;
    }

    @NonNull
    @Override
    protected DefaultSystemPresenter instantiatePresenter() {
        // Each presenter receives this manager as its owner through its constructor.
        return new DefaultSystemPresenter(this);
    }

    /**
     * Reached from the plugin's onError. A presenter with no attached view drops the error, so
     * only presenters that have a view report it.
     */
    void onError(@NonNull Exception e) {
        for (DefaultSystemPresenter popupPresenter : presenterList) {
            popupPresenter.callOnError(e);
        }
    }

    /**
     * Each method below uses the same loop. Delivery follows the order of presenterList, and each
     * presenter schedules its view call through subscribeOnMainThread instead of calling the view
     * on this thread.
     */
    void startUpdate(@NonNull SystemOperation.StartUpdateDataModel startUpdateDataModel) {
        for (DefaultSystemPresenter popupPresenter : presenterList) {
            popupPresenter.callOnStartUpdate(startUpdateDataModel);
        }
    }

    void postponeUpdate(@NonNull SystemOperation.PostponeUpdateDataModel postponeUpdateDataModel) {
        for (DefaultSystemPresenter popupPresenter : presenterList) {
            popupPresenter.callOnPostponeUpdate(postponeUpdateDataModel);
        }
    }

    void expectReportUpdateReadyState(@NonNull SystemOperation.ExpectReportUpdateReadyStateDataModel expectReportUpdateReadyStateDataModel) {
        for (DefaultSystemPresenter popupPresenter : presenterList) {
            popupPresenter.callOnExpectReportUpdateReadyState(expectReportUpdateReadyStateDataModel);
        }
    }

    void expectReportClientState(@NonNull SystemOperation.ExpectReportClientStateDataModel expectReportClientStateDataModel) {
        for (DefaultSystemPresenter presenter : presenterList) {
            presenter.callOnExpectReportClientState(expectReportClientStateDataModel);
        }
    }

    void synchronizeClientState(@NonNull SystemOperation.SynchronizeClientStateDataModel synchronizeClientStateDataModel) {
        for (DefaultSystemPresenter presenter : presenterList) {
            presenter.callOnSynchronizeClientState(synchronizeClientStateDataModel);
        }
    }

    void exception(@NonNull SystemOperation.ExceptionDataModel exceptionDataModel) {
        for (DefaultSystemPresenter presenter : presenterList) {
            presenter.callOnException(exceptionDataModel);
        }
    }
}
