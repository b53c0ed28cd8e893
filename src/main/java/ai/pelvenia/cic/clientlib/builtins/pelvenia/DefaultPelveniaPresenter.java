/*
 * Delivers Pelvenia directives from DefaultPelveniaManager to one attached View on the main
 * thread. Each callOn method reads the inherited view field on the caller's thread. If a view is
 * present, it schedules a lambda through the inherited subscribeOnMainThread, and that lambda
 * calls the private dispatch method with the same suffix, which invokes the view's matching on
 * method. The lambda captures the request and payload, so they reach the view unchanged. When no
 * view is attached, the callOn method returns at once and nothing is queued.
 */
package ai.pelvenia.cic.clientlib.builtins.pelvenia;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaPelveniaManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Pelvenia;

import androidx.annotation.NonNull;

/**
 * Binds PelveniaPelveniaManager.View as the view type and DefaultPelveniaManager as the owner type
 * of the shared presenter base class, which supplies the view field and subscribeOnMainThread.
 */
public class DefaultPelveniaPresenter
        extends PelveniaAbstractPresenter<PelveniaPelveniaManager.View, DefaultPelveniaManager>
        implements PelveniaPelveniaManager.Presenter {

    public void callOnFinishExtension(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.FinishExtensionDataModel finishExtensionDataModel) {
        // Checked before scheduling. With no view, no work is posted to the main thread and this
        // presenter skips the directive.
        if(view != null){
            // DefaultPelveniaPresenter.this refers to this presenter, so the dispatch method reads
            // the view field again when the lambda runs on the main thread, not when it was
            // scheduled.
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchFinishExtension(cicRequest, finishExtensionDataModel));
        }
    }

    /**
     * Carries the HandleError directive's model. Exceptions take the separate callOnError path
     * further down.
     */
    public void callOnHandleError(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HandleErrorDataModel error) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchHandleError(cicRequest, error));
        }
    }

    public void callOnHandleGuide(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HandleGuideDataModel guide) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchHandleGuide(cicRequest, guide));
        }
    }

    public void callOnHandleUnsupportedFeature(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HandleUnsupportedFeatureDataModel unsupportedFeature) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchHandleUnsupportedFeature(cicRequest, unsupportedFeature));
        }
    }

    /**
     * Called by DefaultPelveniaManager.hello after the connected event has been posted on the
     * EventBus.
     */
    public void callOnHello(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HelloDataModel hello) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchHello(cicRequest, hello));
        }
    }

    public void callOnHelp(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HelpDataModel help) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchHelp(cicRequest, help));
        }
    }

    /**
     * Only forwards the payload. This class does not act on the URI itself.
     */
    public void callOnLaunchURI(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.LaunchURIDataModel launchURI) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchLaunchURI(cicRequest, launchURI));
        }
    }

    /**
     * Placing the call is left to the view's onPhoneCall. The presenter passes the payload on
     * untouched.
     */
    public void callOnPhoneCall(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.PhoneCallDataModel phoneCall) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchPhoneCall(cicRequest, phoneCall));
        }
    }

    /**
     * The parameter is named template here and in the two methods that follow, but each method
     * takes its own model type.
     */
    public void callOnRenderHistory(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.RenderHistoryDataModel template) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchRenderHistory(cicRequest, template));
        }
    }

    public void callOnRenderSuggestion(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.RenderSuggestionDataModel template) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchRenderSuggestion(cicRequest, template));
        }
    }

    public void callOnRenderTemplate(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.RenderTemplateDataModel template) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchRenderTemplate(cicRequest, template));
        }
    }

    public void callOnRenderText(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.RenderTextDataModel text) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchRenderText(cicRequest, text));
        }
    }

    /**
     * Like callOnPhoneCall, this only forwards the payload. The view decides what sending
     * involves.
     */
    public void callOnSendSms(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.SendSmsDataModel sendSMS) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchSendSms(cicRequest, sendSMS));
        }
    }

    /**
     * No extension state is kept here. Start and finish are independent callbacks that are queued
     * in call order.
     */
    public void callOnStartExtension(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.StartExtensionDataModel startExtension) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchStartExtension(cicRequest, startExtension));
        }
    }

    /**
     * The manager is handed to the base class; DefaultPelveniaManager creates presenters this way in
     * instantiatePresenter.
     */
    public DefaultPelveniaPresenter(@NonNull DefaultPelveniaManager defaultPelveniaManager) {
        super(defaultPelveniaManager);
    }

    /**
     * The dispatch methods are private and are reached only from lambdas built in the callOn
     * methods. Each one therefore runs on the main thread after view was seen non-null at call
     * time.
     */
    private void dispatchExpectLogin(PelveniaRequest cicRequest, Pelvenia.ExpectLoginModel expectLoginModel) {
        view.onExpectLogin(cicRequest, expectLoginModel);
    }
    private void dispatchFinishExtension(PelveniaRequest cicRequest, Pelvenia.FinishExtensionDataModel finishExtensionDataModel) {
        view.onFinishExtension(cicRequest, finishExtensionDataModel);
    }

    private void dispatchHandleError(PelveniaRequest cicRequest, Pelvenia.HandleErrorDataModel handleErrorDataModel) {
        view.onHandleError(cicRequest, handleErrorDataModel);
    }

    private void dispatchHandleGuide(PelveniaRequest cicRequest, Pelvenia.HandleGuideDataModel handleGuideDataModel) {
        view.onHandleGuide(cicRequest, handleGuideDataModel);
    }

    private void dispatchHandleUnsupportedFeature(PelveniaRequest cicRequest, Pelvenia.HandleUnsupportedFeatureDataModel handleUnsupportedFeatureDataModel) {
        view.onHandleUnsupportedFeature(cicRequest, handleUnsupportedFeatureDataModel);
    }

    private void dispatchHello(PelveniaRequest cicRequest, Pelvenia.HelloDataModel helloDataModel) {
        view.onHello(cicRequest, helloDataModel);
    }

    private void dispatchHelp(PelveniaRequest cicRequest, Pelvenia.HelpDataModel helpDataModel) {
        view.onHelp(cicRequest, helpDataModel);
    }

    private void dispatchKeepRoutine(PelveniaRequest cicRequest, Pelvenia.KeepRoutineDataModel keepRoutineDataModel) {
        view.onKeepRoutine(cicRequest, keepRoutineDataModel);
    }

    private void dispatchLaunchURI(PelveniaRequest cicRequest, Pelvenia.LaunchURIDataModel launchURIDataModel) {
        view.onLaunchURI(cicRequest, launchURIDataModel);
    }

    private void dispatchNextPage(PelveniaRequest cicRequest, Pelvenia.NextPageDataModel nextPageDataModel) {
        view.onNextPage(cicRequest, nextPageDataModel);
    }

    private void dispatchPreviousPage(PelveniaRequest cicRequest, Pelvenia.PreviousPageDataModel previousPageDataModel) {
        view.onPreviousPage(cicRequest, previousPageDataModel);
    }

    /**
     * Passes the exception object itself, with no request, to the view's onError.
     */
    private void dispatchError(Exception error) {
        view.onError(error);
    }

    private void dispatchPhoneCall(PelveniaRequest cicRequest, Pelvenia.PhoneCallDataModel phoneCallDataModel) {
        view.onPhoneCall(cicRequest, phoneCallDataModel);
    }

    private void dispatchRenderHistory(PelveniaRequest cicRequest, Pelvenia.RenderHistoryDataModel template) {
        view.onRenderHistory(cicRequest, template);
    }

    private void dispatchRenderSuggestion(PelveniaRequest cicRequest, Pelvenia.RenderSuggestionDataModel template) {
        view.onRenderSuggestion(cicRequest, template);
    }

    private void dispatchRenderTemplate(PelveniaRequest cicRequest, Pelvenia.RenderTemplateDataModel template) {
        view.onRenderTemplate(cicRequest, template);
    }

    private void dispatchRenderText(PelveniaRequest cicRequest, Pelvenia.RenderTextDataModel text) {
        view.onRenderText(cicRequest, text);
    }

    /**
     * Takes SelectItemModel, the same type that DefaultPelveniaManager.selectItem receives.
     */
    private void dispatchSelectItem(PelveniaRequest cicRequest, Pelvenia.SelectItemModel selectItemModel) {
        view.onSelectItem(cicRequest, selectItemModel);
    }

    private void dispatchSendSms(PelveniaRequest cicRequest, Pelvenia.SendSmsDataModel sendSms) {
        view.onSendSms(cicRequest, sendSms);
    }

    private void dispatchStartExtension(PelveniaRequest cicRequest, Pelvenia.StartExtensionDataModel startExtensionDataModel) {
        view.onStartExtension(cicRequest, startExtensionDataModel);
    }

    /**
     * Package-private, unlike the callOn methods above: only code in this package, such as
     * DefaultPelveniaManager, can trigger these.
     */
    void callOnError(@NonNull Exception error) {
        // The view is checked here as well, so an error raised while no view is attached is
        // skipped rather than queued.
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchError(error));
        }
    }

    /**
     * Reached only through DefaultPelveniaManager.expectLogin, which shares this package.
     */
    void callOnExpectLogin(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.ExpectLoginModel expectLoginModel) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchExpectLogin(cicRequest, expectLoginModel));
        }
    }

    void callOnKeepRoutine(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.KeepRoutineDataModel keepRoutineDataModel) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchKeepRoutine(cicRequest, keepRoutineDataModel));
        }
    }

    /**
     * The paging directives follow the same check-then-schedule pattern. The presenter keeps no
     * page position of its own.
     */
    void callOnNextPage(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.NextPageDataModel nextPageDataModel) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchNextPage(cicRequest, nextPageDataModel));
        }
    }

    void callOnPreviousPage(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.PreviousPageDataModel previousPageDataModel) {
        if(view != null){
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchPreviousPage(cicRequest, previousPageDataModel));
        }
    }

    /**
     * This is the only if statement written with a space before its brace. It behaves the same as
     * the others.
     */
    void callOnSelectItem(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.SelectItemModel selectItemModel) {
        if(view != null) {
            subscribeOnMainThread(() -> DefaultPelveniaPresenter.this.dispatchSelectItem(cicRequest, selectItemModel));
        }
    }

    /**
     * Must match DefaultPelveniaManager, which returns the same service type and namespace.
     */
    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.Pelvenia;
    }

    /**
     * Together with getPelveniaServiceType, this ties the presenter to the Pelvenia namespace that
     * the plugin handles.
     */
    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Pelvenia;
    }


}
