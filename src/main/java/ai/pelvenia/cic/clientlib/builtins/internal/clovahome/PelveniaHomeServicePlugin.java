/*
 * Routes PelveniaHome directives to the manager by name: run reads the header name, casts the
 * payload to the model class for that name, and calls the manager handler with the same name. The
 * manager then passes the call on to its presenters. onError forwards exceptions on the same path
 * without request info. A name that matches no case falls through the switch with no effect,
 * because there is no default branch. The only state is the manager reference set in the
 * constructor.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.clovahome;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.PelveniaHome;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultPelveniaHomeServicePlugin;

import androidx.annotation.NonNull;

/**
 * {@link DefaultPelveniaHomeServicePlugin}的实现子类
 */
public class PelveniaHomeServicePlugin extends DefaultPelveniaHomeServicePlugin {

    /**
     * Holds the single manager that receives every routed directive and error; it is final, so the
     * pairing cannot change after construction.
     */
    @NonNull
    private final DefaultPelveniaHomeManager defaultPelveniaHomeManager;

    /**
     * The manager must already exist and be non-null; the plugin only forwards to it and never
     * creates presenters itself.
     */
    public PelveniaHomeServicePlugin(@NonNull DefaultPelveniaHomeManager defaultPelveniaHomeManager) {
        this.defaultPelveniaHomeManager = defaultPelveniaHomeManager;
    }

    /**
     * 错误处理逻辑，错误会发送给委托对象对应的presenter对象
     *
     * @param throwable 错误
     */
    @Override
    public void onError(@NonNull Exception throwable) {
        // Errors skip the switch entirely and go straight to the manager, which passes them to
        // each presenter.
        this.defaultPelveniaHomeManager.onError(throwable);
    }

    /**
     * 执行指定命名空间的服务， 这个方法是核心逻辑，代理模式中的中介(mediator)
     * 可以将数据桥接到对应的presenter中
     *
     * @param requestInfo {@link PelveniaRequest}对象
     * @param data        数据包
     */
    @Override
    public void run(@NonNull PelveniaRequest requestInfo, @NonNull PelveniaData data) {
        // Switching on a String compares the name with equals, so a match must be exact and
        // case-sensitive; a null name would throw NullPointerException before any case is tried.
        switch (data.getHeaderData().getName()) {
            case "RenderHomeExtensionInfoList":
                // If the payload's runtime class differs from the expected model, the cast throws
                // ClassCastException; a null payload casts to null and is passed on as it is.
                PelveniaHome.RenderHomeExtensionInfoListDataModel renderHomeExtensionInfoList = (PelveniaHome.RenderHomeExtensionInfoListDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderHomeExtensionInfoList(requestInfo, renderHomeExtensionInfoList);
                break;
            case "RenderDeviceInfoList":
                PelveniaHome.RenderDeviceInfoListDataModel renderDeviceInfoList = (PelveniaHome.RenderDeviceInfoListDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderDeviceInfoList(requestInfo, renderDeviceInfoList);
                break;
            case "UpdateDeviceStatus":
                PelveniaHome.UpdateDeviceStatusDataModel updateDeviceStatus = (PelveniaHome.UpdateDeviceStatusDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.updateDeviceStatus(requestInfo, updateDeviceStatus);
                break;
            case "RenewAuthorization":
                PelveniaHome.RenewAuthorizationDataModel renewAuthorization = (PelveniaHome.RenewAuthorizationDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renewAuthorization(requestInfo, renewAuthorization);
                break;
            case "RenderDeviceInfo":
                PelveniaHome.RenderDeviceInfoDataModel renderDeviceInfo = (PelveniaHome.RenderDeviceInfoDataModel) data.getPayload();
                // A null payload is replaced by a model built with two null arguments, so the
                // manager's non-null contract holds; for example, a RenderDeviceInfo directive
                // with no payload reaches presenters as an empty model.
                renderDeviceInfo = renderDeviceInfo == null ? new PelveniaHome.RenderDeviceInfoDataModel(null, null) : renderDeviceInfo;
                this.defaultPelveniaHomeManager.renderDeviceInfo(requestInfo, renderDeviceInfo);
                break;
            case "RenderGroupInfoList":
                PelveniaHome.RenderGroupInfoListDataModel renderGroupInfoList = (PelveniaHome.RenderGroupInfoListDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderGroupInfoList(requestInfo, renderGroupInfoList);
                break;
            case "RenderGroupInfo":
                PelveniaHome.RenderGroupInfoDataModel renderGroupInfo = (PelveniaHome.RenderGroupInfoDataModel) data.getPayload();
                // Same guard with a one-argument constructor: a missing payload becomes an empty
                // group info model instead of null.
                renderGroupInfo = renderGroupInfo == null ? new PelveniaHome.RenderGroupInfoDataModel(null) : renderGroupInfo;
                this.defaultPelveniaHomeManager.renderGroupInfo(requestInfo, renderGroupInfo);
                break;
            case "RenderGroupOrder":
                // No null guard here, so a missing payload reaches the manager as null.
                PelveniaHome.RenderGroupOrderDataModel renderGroupOrder = (PelveniaHome.RenderGroupOrderDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderGroupOrder(requestInfo, renderGroupOrder);
                break;
            case "RenderGroupTypeInfoList":
                PelveniaHome.RenderGroupTypeInfoListDataModel renderGroupTypeInfoList = (PelveniaHome.RenderGroupTypeInfoListDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderGroupTypeInfoList(requestInfo, renderGroupTypeInfoList);
                break;
            case "RenderDeviceTypeInfoList":
                PelveniaHome.RenderDeviceTypeInfoListDataModel renderDeviceTypeInfoList = (PelveniaHome.RenderDeviceTypeInfoListDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderDeviceTypeInfoList(requestInfo, renderDeviceTypeInfoList);
                break;
            case "RenderSupportedProductInfoList":
                PelveniaHome.RenderSupportedProductInfoListDataModel renderSupportedProductInfoList = (PelveniaHome.RenderSupportedProductInfoListDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderSupportedProductInfoList(requestInfo, renderSupportedProductInfoList);
                break;
            case "HandleTextValidation":
                // Text validation is handled by the same dispatcher as rendering directives and
                // goes through the same manager loop.
                PelveniaHome.HandleTextValidationDataModel handleTextValidation = (PelveniaHome.HandleTextValidationDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.handleTextValidation(requestInfo, handleTextValidation);
                break;
            // This directive carries an error reported in the payload; it goes to informError, not
            // to onError, so presenters see it together with its request info.
            case "InformError":
                PelveniaHome.InformErrorDataModel informError = (PelveniaHome.InformErrorDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.informError(requestInfo, informError);
                break;
            case "IRRegisterConfirmation":
                // Register and unregister confirmations map to different model classes, so each
                // case casts to its own type before calling the manager.
                PelveniaHome.IRRegisterConfirmationDataModel irRegisterConfirmation = (PelveniaHome.IRRegisterConfirmationDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.irRegisterConfirmation(requestInfo, irRegisterConfirmation);
                break;
            case "IRUnregisterConfirmation":
                PelveniaHome.IRUnregisterConfirmationDataModel irUnregisterConfirmation = (PelveniaHome.IRUnregisterConfirmationDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.irUnregisterConfirmation(requestInfo, irUnregisterConfirmation);
                break;
            case "RenderRecordingStarted":
                PelveniaHome.RenderRecordingStartedDataModel renderRecordingStarted = (PelveniaHome.RenderRecordingStartedDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderRecordingStarted(requestInfo, renderRecordingStarted);
                break;
            // The cancellation payload is cast and forwarded with no check against an earlier
            // RenderRecordingStarted; any ordering rule is left to the presenters.
            case "CancelRxRecording":
                PelveniaHome.CancelRxRecordingDataModel cancelRxRecording = (PelveniaHome.CancelRxRecordingDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.cancelRxRecording(requestInfo, cancelRxRecording);
                break;
            case "RenderRxInfo":
                PelveniaHome.RenderRxInfoDataModel renderRxInfo = (PelveniaHome.RenderRxInfoDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderRxInfo(requestInfo, renderRxInfo);
                break;
            case "RenderSceneInfoList":
                PelveniaHome.RenderSceneInfoListDataModel renderSceneInfoList = (PelveniaHome.RenderSceneInfoListDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderSceneInfoList(requestInfo, renderSceneInfoList);
                break;
            case "RenderSceneInfo":
                // Unlike RenderDeviceInfo and RenderGroupInfo, this case substitutes no default
                // model when the payload is null.
                PelveniaHome.RenderSceneInfoDataModel renderSceneInfo = (PelveniaHome.RenderSceneInfoDataModel) data.getPayload();
                this.defaultPelveniaHomeManager.renderSceneInfo(requestInfo, renderSceneInfo);
                break;
        }
    }
}
