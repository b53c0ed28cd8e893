/*
 * Connects System operations from DefaultSystemManager to a PelveniaSystemManager.View. Each
 * package-private callOn method checks that a view is attached. If one is, it hands
 * subscribeOnMainThread, from the base presenter, a lambda that calls a private notifyView method.
 * That method invokes the matching view callback with the payload. The view field comes from
 * PelveniaAbstractPresenter, and the constructor passes its manager to that base class.
 */
package ai.pelvenia.cic.clientlib.builtins.system;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSystemManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.SystemOperation;

import androidx.annotation.NonNull;

public class DefaultSystemPresenter extends PelveniaAbstractPresenter<PelveniaSystemManager.View, DefaultSystemManager> implements PelveniaSystemManager.Presenter {
    /**
     * The manager goes to the base class. DefaultSystemManager creates these presenters itself in
     * instantiatePresenter, passing itself as the argument.
     */
    public DefaultSystemPresenter(@NonNull DefaultSystemManager voiceSystemManager) {
        super(voiceSystemManager);
    }

    /**
     * The notifyView helpers use view directly, so they depend on the null check made by the
     * callOn method that scheduled them. Each helper maps one payload type to one view callback.
     */
    private void notifyViewStartUpdate(SystemOperation.StartUpdateDataModel startUpdateDataModel) {
        view.onStartUpdate(startUpdateDataModel);
    }

    private void notifyViewPostponeUpdate(SystemOperation.PostponeUpdateDataModel postponeUpdateDataModel) {
        view.onPostponeUpdate(postponeUpdateDataModel);
    }

    private void notifyViewExpectReportUpdateReadyState(SystemOperation.ExpectReportUpdateReadyStateDataModel expectReportUpdateReadyStateDataModel) {
        view.onExpectReportUpdateReadyState(expectReportUpdateReadyStateDataModel);
    }

    private void notifyViewExpectReportClientState(SystemOperation.ExpectReportClientStateDataModel expectReportClientStateDataModel) {
        view.onExpectReportClientState(expectReportClientStateDataModel);
    }

    private void notifyViewSynchronizeClientState(SystemOperation.SynchronizeClientStateDataModel synchronizeClientStateDataModel) {
        view.onSynchronizeClientState(synchronizeClientStateDataModel);
    }

    private void notifyViewException(SystemOperation.ExceptionDataModel exceptionDataModel) {
        view.onException(exceptionDataModel);
    }

    private void notifyViewError(Exception e) {
        view.onError(e);
    }

    /**
     * These are the same identifiers DefaultSystemManager returns, which keeps the presenter and
     * its manager in one namespace.
     */
    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.System;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.System;
    }

    /**
     * The null check happens when the call is scheduled, and the lambda then reaches the view
     * through notifyViewError. With no view attached, nothing is scheduled and the error is not
     * delivered.
     */
    void callOnError(@NonNull Exception e) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewError(e));
        }
    }

    /**
     * Each callOn method below repeats this check-then-schedule pattern. The lambda captures the
     * payload, so the view receives the same object the manager passed in.
     */
    void callOnStartUpdate(@NonNull SystemOperation.StartUpdateDataModel startUpdateDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewStartUpdate(startUpdateDataModel));
        }
    }

    void callOnPostponeUpdate(@NonNull SystemOperation.PostponeUpdateDataModel postponeUpdateDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewPostponeUpdate(postponeUpdateDataModel));
        }
    }

    void callOnExpectReportUpdateReadyState(@NonNull SystemOperation.ExpectReportUpdateReadyStateDataModel expectReportUpdateReadyStateDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewExpectReportUpdateReadyState(expectReportUpdateReadyStateDataModel));
        }
    }

    void callOnExpectReportClientState(@NonNull SystemOperation.ExpectReportClientStateDataModel expectReportClientStateDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewExpectReportClientState(expectReportClientStateDataModel));
        }
    }

    void callOnSynchronizeClientState(@NonNull SystemOperation.SynchronizeClientStateDataModel synchronizeClientStateDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewSynchronizeClientState(synchronizeClientStateDataModel));
        }
    }

    void callOnException(@NonNull SystemOperation.ExceptionDataModel exceptionDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewException(exceptionDataModel));
        }
    }
}
