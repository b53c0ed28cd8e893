/*
 * Sends MyCommand directives to every DefaultMyCommandPresenter in presenterList, in list order.
 * MyCommandServicePlugin calls one of five directive methods, or onError. Each forwards its
 * arguments unchanged to the matching callOn method on every presenter, and with an empty list
 * nothing happens. Presenters are created through instantiatePresenter, which binds each one to
 * this manager. The service type is the private MyCommand type and the namespace is MyCommand, the
 * same pair DefaultMyCommandPresenter reports.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.mycommand;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.MyCommand;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;
import ai.pelvenia.cic.clientlib.internal.api.services.PelveniaMyCommandManager;

import androidx.annotation.NonNull;

public class DefaultMyCommandManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultMyCommandPresenter>
        implements PelveniaMyCommandManager<DefaultMyCommandPresenter> {
    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.MyCommand;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.MyCommand;
    }

    /**
     * Every presenter receives the same request and data model instances, and nothing is copied
     * here.
     */
    public void handleTextValidation(@NonNull PelveniaRequest request, @NonNull MyCommand.HandleTextValidationDataModel myCommandData) {
        for (DefaultMyCommandPresenter presenter : presenterList) {
            presenter.callOnHandleTextValidation(request, myCommandData);
        }
    }

    /**
     * Unlike onError, this path carries a request and an InformErrorDataModel rather than an
     * Exception.
     */
    public void informError(@NonNull PelveniaRequest request, @NonNull MyCommand.InformErrorDataModel myCommandData) {
        for (DefaultMyCommandPresenter presenter : presenterList) {
            presenter.callOnInformError(request, myCommandData);
        }
    }

    public void renderMyCommandInfo(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandInfoDataModel myCommandData) {
        for (DefaultMyCommandPresenter presenter : presenterList) {
            presenter.callOnRenderMyCommandInfo(request, myCommandData);
        }
    }

    public void renderMyCommandInfoList(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandInfoListDataModel myCommandData) {
        for (DefaultMyCommandPresenter presenter : presenterList) {
            presenter.callOnRenderMyCommandInfoList(request, myCommandData);
        }
    }

    public void renderMyCommandOrder(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandOrderDataModel myCommandData) {
        for (DefaultMyCommandPresenter presenter : presenterList) {
            presenter.callOnRenderMyCommandOrder(request, myCommandData);
        }
    }

    /**
     * Passes the exception to every presenter. In this code it is reached from
     * MyCommandServicePlugin.onError.
     */
    public void onError(@NonNull Exception e) {
        for (DefaultMyCommandPresenter presenter : presenterList) {
            presenter.callOnError(e);
        }
    }

    @NonNull
    @Override
    protected DefaultMyCommandPresenter instantiatePresenter() {
        return new DefaultMyCommandPresenter(this);
    }
}
