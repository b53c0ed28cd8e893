/*
 * Delivers MyCommand events from DefaultMyCommandManager to the attached
 * PelveniaMyCommandManager.View. Each of the six callOn methods checks that a view is attached,
 * wraps the matching private OnView helper in a lambda and passes it to subscribeOnMainThread,
 * which decides when the view call runs. The OnView helpers each hold the single view call for one
 * event and are used only from these lambdas. When no view is attached, this presenter drops the
 * event, while other presenters in the manager's list still get it.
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

public class DefaultMyCommandPresenter extends PelveniaAbstractPresenter<PelveniaMyCommandManager.View, DefaultMyCommandManager> implements PelveniaMyCommandManager.Presenter {
    /**
     * Constructed by DefaultMyCommandManager.instantiatePresenter, with that manager as the
     * argument.
     */
    public DefaultMyCommandPresenter(@NonNull DefaultMyCommandManager defaultMyCommandManager) {
        super(defaultMyCommandManager);
    }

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
     * Like the other OnView helpers, this reads the view field when the lambda runs rather than
     * capturing it when the callOn method was called.
     */
    private void handleTextValidationOnView(PelveniaRequest request, MyCommand.HandleTextValidationDataModel handleTextValidationDataModel){
        view.onHandleTextValidation(request, handleTextValidationDataModel);
    }

    private void informErrorOnView(PelveniaRequest request, MyCommand.InformErrorDataModel informErrorDataModel){
        view.onInformError(request, informErrorDataModel);
    }

    private void renderMyCommandInfoOnView(PelveniaRequest request, MyCommand.RenderMyCommandInfoDataModel renderMyCommandInfoDataModel){
        view.onRenderMyCommandInfo(request, renderMyCommandInfoDataModel);
    }

    private void renderMyCommandInfoListOnView(PelveniaRequest request, MyCommand.RenderMyCommandInfoListDataModel renderMyCommandInfoListDataModel){
        view.onRenderMyCommandInfoList(request, renderMyCommandInfoListDataModel);
    }

    private void renderMyCommandOrderOnView(PelveniaRequest request, MyCommand.RenderMyCommandOrderDataModel renderMyCommandOrderDataModel){
        view.onRenderMyCommandOrder(request, renderMyCommandOrderDataModel);
    }

    private void errorOnView(Exception e) {
        view.onError(e);
    }

    /**
     * Unlike the other callOn methods it is package-private, so only classes in this package can
     * reach it. DefaultMyCommandManager.onError calls it.
     */
    void callOnError(@NonNull Exception e) {
        if (view != null) {
            subscribeOnMainThread(() -> errorOnView(e));
        }
    }

    /**
     * The lambda captures the request and data model and passes them to the view unchanged.
     */
    public void callOnHandleTextValidation(@NonNull PelveniaRequest request, @NonNull MyCommand.HandleTextValidationDataModel handleTextValidationDataModel){
        if (view != null) {
            subscribeOnMainThread(() -> handleTextValidationOnView(request, handleTextValidationDataModel));
        }
    }

    public void callOnInformError(@NonNull PelveniaRequest request, @NonNull MyCommand.InformErrorDataModel informErrorDataModel){
        if (view != null) {
            subscribeOnMainThread(() -> informErrorOnView(request, informErrorDataModel));
        }
    }

    public void callOnRenderMyCommandInfo(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandInfoDataModel renderMyCommandInfoDataModel){
        if (view != null) {
            subscribeOnMainThread(() -> renderMyCommandInfoOnView(request, renderMyCommandInfoDataModel));
        }
    }

    public void callOnRenderMyCommandInfoList(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandInfoListDataModel renderMyCommandInfoListDataModel){
        if (view != null) {
            subscribeOnMainThread(() -> renderMyCommandInfoListOnView(request, renderMyCommandInfoListDataModel));
        }
    }

    /**
     * This follows the same pattern as the other callOn methods. The null check guards only the
     * scheduling, and with no view attached this presenter does not deliver the order data.
     */
    public void callOnRenderMyCommandOrder(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandOrderDataModel renderMyCommandOrderDataModel){
        if (view != null) {
            subscribeOnMainThread(() -> renderMyCommandOrderOnView(request, renderMyCommandOrderDataModel));
        }
    }
}
