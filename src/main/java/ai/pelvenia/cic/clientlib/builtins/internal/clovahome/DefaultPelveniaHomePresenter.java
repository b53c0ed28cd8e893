/*
 * Delivers PelveniaHome directives and local errors to the View attached to this presenter, with
 * one View callback for each directive kind. The constructor hands the manager to
 * PelveniaAbstractPresenter, which holds the view field that every method here reads. Each callOnX
 * reads view once, when it is called, and does nothing if view is null. Otherwise it schedules a
 * lambda through subscribeOnMainThread, and that lambda calls the private dispatchX, which reads
 * view again and calls the View. The two getters at the end report which service type and
 * namespace this presenter belongs to.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.clovahome;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.PelveniaHome;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;
import ai.pelvenia.cic.clientlib.internal.api.services.PelveniaPelveniaHomeManager;

import androidx.annotation.NonNull;

/**
 * Presenter for the PelveniaHome namespace. Each directive has a public callOnX entry point and a
 * private dispatchX that passes the same request and payload to the matching View callback. Adding
 * a directive means adding both, plus a View method of the same shape. Nothing is transformed on
 * the way, so the view gets the payload exactly as it was received.
 */
public class DefaultPelveniaHomePresenter extends PelveniaAbstractPresenter<PelveniaPelveniaHomeManager.View, DefaultPelveniaHomeManager> implements PelveniaPelveniaHomeManager.Presenter {

    /**
     * The manager goes straight to the PelveniaAbstractPresenter constructor. This class declares
     * no fields of its own, so all shared state, including view, lives in the base class.
     */
    public DefaultPelveniaHomePresenter(@NonNull final DefaultPelveniaHomeManager defaultPelveniaHomeManager) {
        super(defaultPelveniaHomeManager);
    }

    /**
     * Every dispatchX, this one included, reads view when the scheduled lambda runs, not when
     * callOnX was called. None of them checks for null, so each must be reached only through its
     * own callOnX, which has already checked view.
     */
    private void dispatchCancelRxRecording(PelveniaRequest request, PelveniaHome.CancelRxRecordingDataModel payload) {
        view.onCancelRxRecording(request, payload);
    }

    /**
     * An error carries no request or payload, so the View's onError receives only the exception.
     * callOnError is the only caller.
     */
    private void dispatchError(Exception e) {
        view.onError(e);
    }

    private void dispatchHandleTextValidation(PelveniaRequest request, PelveniaHome.HandleTextValidationDataModel payload) {
        view.onHandleTextValidation(request, payload);
    }

    /**
     * Register and unregister confirmations have separate data models and separate View callbacks,
     * so the View can tell them apart without looking inside the payload.
     */
    private void dispatchIRRegisterConfirmation(PelveniaRequest request, PelveniaHome.IRRegisterConfirmationDataModel payload) {
        view.onIRRegisterConfirmation(request, payload);
    }

    private void dispatchIRUnregisterConfirmation(PelveniaRequest request, PelveniaHome.IRUnregisterConfirmationDataModel payload) {
        view.onIRUnregisterConfirmation(request, payload);
    }

    private void dispatchInformError(PelveniaRequest request, PelveniaHome.InformErrorDataModel payload) {
        view.onInformError(request, payload);
    }

    private void dispatchRenderDeviceInfo(PelveniaRequest request, PelveniaHome.RenderDeviceInfoDataModel payload) {
        view.onRenderDeviceInfo(request, payload);
    }

    private void dispatchRenderDeviceInfoList(PelveniaRequest request, PelveniaHome.RenderDeviceInfoListDataModel payload) {
        view.onRenderDeviceInfoList(request, payload);
    }

    private void dispatchRenderDeviceTypeInfoList(PelveniaRequest request, PelveniaHome.RenderDeviceTypeInfoListDataModel payload) {
        view.onRenderDeviceTypeInfoList(request, payload);
    }

    private void dispatchRenderGroupInfo(PelveniaRequest request, PelveniaHome.RenderGroupInfoDataModel payload) {
        view.onRenderGroupInfo(request, payload);
    }

    private void dispatchRenderGroupInfoList(PelveniaRequest request, PelveniaHome.RenderGroupInfoListDataModel payload) {
        view.onRenderGroupInfoList(request, payload);
    }

    private void dispatchRenderGroupOrder(PelveniaRequest request, PelveniaHome.RenderGroupOrderDataModel payload) {
        view.onRenderGroupOrder(request, payload);
    }

    private void dispatchRenderGroupTypeInfoList(PelveniaRequest request, PelveniaHome.RenderGroupTypeInfoListDataModel payload) {
        view.onRenderGroupTypeInfoList(request, payload);
    }

    private void dispatchRenderHomeExtensionInfoList(PelveniaRequest request, PelveniaHome.RenderHomeExtensionInfoListDataModel payload) {
        view.onRenderHomeExtensionInfoList(request, payload);
    }

    private void dispatchRenderRecordingStarted(PelveniaRequest request, PelveniaHome.RenderRecordingStartedDataModel payload) {
        view.onRenderRecordingStarted(request, payload);
    }

    private void dispatchRenderRxInfo(PelveniaRequest request, PelveniaHome.RenderRxInfoDataModel payload) {
        view.onRenderRxInfo(request, payload);
    }

    private void dispatchRenderSceneInfo(PelveniaRequest request, PelveniaHome.RenderSceneInfoDataModel payload) {
        view.onRenderSceneInfo(request, payload);
    }

    private void dispatchRenderSceneInfoList(PelveniaRequest request, PelveniaHome.RenderSceneInfoListDataModel payload) {
        view.onRenderSceneInfoList(request, payload);
    }

    private void dispatchRenderSupportedProductInfoList(PelveniaRequest request, PelveniaHome.RenderSupportedProductInfoListDataModel payload) {
        view.onRenderSupportedProductInfoList(request, payload);
    }

    private void dispatchRenewAuthorization(PelveniaRequest request, PelveniaHome.RenewAuthorizationDataModel payload) {
        view.onRenewAuthorization(request, payload);
    }

    private void dispatchUpdateDeviceStatus(PelveniaRequest request, PelveniaHome.UpdateDeviceStatusDataModel payload) {
        view.onUpdateDeviceStatus(request, payload);
    }

    /**
     * If no view is attached when this is called, the directive is dropped and is not kept for a
     * view attached later. Otherwise the lambda captures request and payload, and
     * subscribeOnMainThread runs the dispatch with those same references.
     */
    public void callOnCancelRxRecording(@NonNull PelveniaRequest request,
                                        @NonNull PelveniaHome.CancelRxRecordingDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchCancelRxRecording(request, payload));
        }
    }

    /**
     * This is package-private, unlike the directive entry points, so only code in this package,
     * such as DefaultPelveniaHomeManager, can report errors through it.
     */
    void callOnError(@NonNull Exception e) {
        // This uses the same view check as the directive entry points, so an error reported while
        // no view is attached is dropped silently.
        if (view != null) {
            subscribeOnMainThread(() -> dispatchError(e));
        }
    }

    public void callOnHandleTextValidation(@NonNull PelveniaRequest request,
                                           @NonNull PelveniaHome.HandleTextValidationDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchHandleTextValidation(request, payload));
        }
    }

    public void callOnIRRegisterConfirmation(@NonNull PelveniaRequest request,
                                             @NonNull PelveniaHome.IRRegisterConfirmationDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchIRRegisterConfirmation(request, payload));
        }
    }

    public void callOnIRUnregisterConfirmation(@NonNull PelveniaRequest request,
                                               @NonNull PelveniaHome.IRUnregisterConfirmationDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchIRUnregisterConfirmation(request, payload));
        }
    }

    /**
     * InformError is a directive that arrives with a request and payload and goes to
     * onInformError. It is separate from callOnError, which carries only a local Exception and
     * goes to onError.
     */
    public void callOnInformError(@NonNull PelveniaRequest request,
                                  @NonNull PelveniaHome.InformErrorDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchInformError(request, payload));
        }
    }

    /**
     * RenderDeviceInfo and RenderDeviceInfoList reach different View callbacks. The presenter
     * never wraps a single item into a list or splits a list into items.
     */
    public void callOnRenderDeviceInfo(@NonNull PelveniaRequest request,
                                       @NonNull PelveniaHome.RenderDeviceInfoDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderDeviceInfo(request, payload));
        }
    }

    public void callOnRenderDeviceInfoList(@NonNull PelveniaRequest request,
                                           @NonNull PelveniaHome.RenderDeviceInfoListDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderDeviceInfoList(request, payload));
        }
    }

    public void callOnRenderDeviceTypeInfoList(@NonNull PelveniaRequest request,
                                               @NonNull PelveniaHome.RenderDeviceTypeInfoListDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderDeviceTypeInfoList(request, payload));
        }
    }

    public void callOnRenderGroupInfo(@NonNull PelveniaRequest request,
                                      @NonNull PelveniaHome.RenderGroupInfoDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderGroupInfo(request, payload));
        }
    }

    /**
     * Like the device pair above, single group info and the group info list stay on separate
     * callbacks, each with its own data model type.
     */
    public void callOnRenderGroupInfoList(@NonNull PelveniaRequest request,
                                          @NonNull PelveniaHome.RenderGroupInfoListDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderGroupInfoList(request, payload));
        }
    }

    /**
     * The group order payload goes to the View as received, and nothing is sorted or checked here.
     */
    public void callOnRenderGroupOrder(@NonNull PelveniaRequest request,
                                       @NonNull PelveniaHome.RenderGroupOrderDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderGroupOrder(request, payload));
        }
    }

    public void callOnRenderGroupTypeInfoList(@NonNull PelveniaRequest request,
                                              @NonNull PelveniaHome.RenderGroupTypeInfoListDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderGroupTypeInfoList(request, payload));
        }
    }

    public void callOnRenderHomeExtensionInfoList(@NonNull PelveniaRequest request,
                                                  @NonNull PelveniaHome.RenderHomeExtensionInfoListDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderHomeExtensionInfoList(request, payload));
        }
    }

    /**
     * Recording started and CancelRxRecording go to separate callbacks. The presenter keeps no
     * recording state between them, so any pairing of the two is up to the View.
     */
    public void callOnRenderRecordingStarted(@NonNull PelveniaRequest request,
                                             @NonNull PelveniaHome.RenderRecordingStartedDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderRecordingStarted(request, payload));
        }
    }

    public void callOnRenderRxInfo(@NonNull PelveniaRequest request,
                                   @NonNull PelveniaHome.RenderRxInfoDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderRxInfo(request, payload));
        }
    }

    public void callOnRenderSceneInfo(@NonNull PelveniaRequest request,
                                      @NonNull PelveniaHome.RenderSceneInfoDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderSceneInfo(request, payload));
        }
    }

    public void callOnRenderSceneInfoList(@NonNull PelveniaRequest request,
                                          @NonNull PelveniaHome.RenderSceneInfoListDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderSceneInfoList(request, payload));
        }
    }

    public void callOnRenderSupportedProductInfoList(@NonNull PelveniaRequest request,
                                                     @NonNull PelveniaHome.RenderSupportedProductInfoListDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenderSupportedProductInfoList(request, payload));
        }
    }

    /**
     * Only the View is notified. The presenter itself does nothing with the authorization data.
     */
    public void callOnRenewAuthorization(@NonNull PelveniaRequest request,
                                         @NonNull PelveniaHome.RenewAuthorizationDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRenewAuthorization(request, payload));
        }
    }

    /**
     * Like every entry point here, this returns at once. The View callback runs later, through
     * subscribeOnMainThread, or not at all if view was null at call time.
     */
    public void callOnUpdateDeviceStatus(@NonNull PelveniaRequest request,
                                         @NonNull PelveniaHome.UpdateDeviceStatusDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchUpdateDeviceStatus(request, payload));
        }
    }

    /**
     * Both identifiers name PelveniaHome. The service type comes from PelveniaPrivateServiceType in the
     * internal api package, not from the public set.
     */
    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.PelveniaHome;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        // The namespace uses the public PelveniaNamespace constant, even though the service type
        // above comes from the private set.
        return PelveniaNamespace.PelveniaHome;
    }
}
