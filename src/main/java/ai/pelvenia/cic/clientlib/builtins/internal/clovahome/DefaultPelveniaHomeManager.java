/*
 * Fans each PelveniaHome directive out to every presenter in the inherited presenterList, so that
 * several presenters can react to one directive. The service plugin calls one public handler per
 * directive name. Each handler loops over the list in order and calls the presenter's callOn...
 * method with the same request and the same payload reference. instantiatePresenter supplies
 * presenters that hold a back-reference to this manager, and getNamespace plus
 * getPelveniaServiceType report the PelveniaHome identity. The only state is the inherited list,
 * so with no presenters registered every handler returns without doing anything.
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
 * 设定ClovaHome的代理类。默认使用{@link DefaultPelveniaHomePresenter}作为泛型。
 * 这个类中遍历包含的{@link DefaultPelveniaHomePresenter}，调用{@link DefaultPelveniaHomePresenter}对应的方法。
 * 本类为扩展类{@link PelveniaHomeServicePlugin}的处理过程进行代理。
 */
public class DefaultPelveniaHomeManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultPelveniaHomePresenter> implements PelveniaPelveniaHomeManager<DefaultPelveniaHomePresenter> {

    /**
     * Passes this manager into each new presenter so the presenter is bound to the manager that
     * created it; the annotation promises callers a non-null result.
     */
    @NonNull
    @Override
    protected DefaultPelveniaHomePresenter instantiatePresenter() {
        return new DefaultPelveniaHomePresenter(this);
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        // Namespace and service type together identify this manager as the PelveniaHome handler.
        return PelveniaNamespace.PelveniaHome;
    }

    /**
     * Reports the private service type for PelveniaHome instead of a public one, paired with the
     * namespace returned above.
     */
    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.PelveniaHome;
    }

    /**
     * Delivery is synchronous and in list order; if one presenter throws, the exception leaves the
     * loop and the presenters after it do not receive the directive.
     */
    public void cancelRxRecording(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.CancelRxRecordingDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnCancelRxRecording(requestInfo, data);
        }
    }

    /**
     * Every presenter receives the same data object, so a change one presenter makes to the model
     * is visible to the presenters called after it.
     */
    public void handleTextValidation(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.HandleTextValidationDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnHandleTextValidation(requestInfo, data);
        }
    }

    /**
     * InformError arrives as an ordinary directive payload and goes through the request path; it
     * is separate from onError, which carries a local exception.
     */
    public void informError(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.InformErrorDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnInformError(requestInfo, data);
        }
    }

    /**
     * IR register and unregister confirmations use two separate handlers and models, so a
     * presenter handles each outcome through its own callback.
     */
    public void irRegisterConfirmation(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.IRRegisterConfirmationDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnIRRegisterConfirmation(requestInfo, data);
        }
    }

    public void irUnregisterConfirmation(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.IRUnregisterConfirmationDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnIRUnregisterConfirmation(requestInfo, data);
        }
    }

    /**
     * Carries no request info because it reports a failure raised while handling, not a directive;
     * the same exception instance goes to every presenter.
     */
    public void onError(@NonNull Exception throwable) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnError(throwable);
        }
    }

    /**
     * When the directive payload is null, the plugin builds an empty model before calling this, so
     * presenters always get an object here.
     */
    public void renderDeviceInfo(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderDeviceInfoDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderDeviceInfo(requestInfo, data);
        }
    }

    /**
     * List and single-item variants are separate handlers, so a presenter must implement both to
     * receive device data in either form.
     */
    public void renderDeviceInfoList(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderDeviceInfoListDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderDeviceInfoList(requestInfo, data);
        }
    }

    public void renderDeviceTypeInfoList(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderDeviceTypeInfoListDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderDeviceTypeInfoList(requestInfo, data);
        }
    }

    /**
     * Like renderDeviceInfo, this handler receives a substituted empty model from the plugin when
     * the payload was null.
     */
    public void renderGroupInfo(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderGroupInfoDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderGroupInfo(requestInfo, data);
        }
    }

    public void renderGroupInfoList(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderGroupInfoListDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderGroupInfoList(requestInfo, data);
        }
    }

    /**
     * Group order comes as its own directive, separate from the group info list, and is forwarded
     * unchanged.
     */
    public void renderGroupOrder(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderGroupOrderDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderGroupOrder(requestInfo, data);
        }
    }

    public void renderGroupTypeInfoList(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderGroupTypeInfoListDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderGroupTypeInfoList(requestInfo, data);
        }
    }

    public void renderHomeExtensionInfoList(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderHomeExtensionInfoListDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderHomeExtensionInfoList(requestInfo, data);
        }
    }

    /**
     * Recording start, cancellation and IR info each have a separate handler, and the presenters
     * see them in whatever order the directives arrive.
     */
    public void renderRecordingStarted(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderRecordingStartedDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderRecordingStarted(requestInfo, data);
        }
    }

    public void renderRxInfo(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderRxInfoDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderRxInfo(requestInfo, data);
        }
    }

    /**
     * The plugin substitutes no default for this directive, so the payload reaches the presenters
     * exactly as it was cast.
     */
    public void renderSceneInfo(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderSceneInfoDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderSceneInfo(requestInfo, data);
        }
    }

    public void renderSceneInfoList(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderSceneInfoListDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderSceneInfoList(requestInfo, data);
        }
    }

    public void renderSupportedProductInfoList(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenderSupportedProductInfoListDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenderSupportedProductInfoList(requestInfo, data);
        }
    }

    /**
     * Authorization renewal goes to presenters like any other directive; this manager keeps no
     * authorization state of its own.
     */
    public void renewAuthorization(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.RenewAuthorizationDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnRenewAuthorization(requestInfo, data);
        }
    }

    /**
     * Status updates are forwarded as they arrive, with no merging or filtering of repeated
     * updates for the same device.
     */
    public void updateDeviceStatus(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaHome.UpdateDeviceStatusDataModel data) {
        for (DefaultPelveniaHomePresenter presenter : this.presenterList) {
            presenter.callOnUpdateDeviceStatus(requestInfo, data);
        }
    }
}
