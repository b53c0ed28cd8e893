/*
 * Routes MyCommand directives to DefaultMyCommandManager by header name. run reads the name from
 * the directive header, casts the payload to the data model for that name and calls the matching
 * manager method, passing the request along. onError forwards exceptions to the manager's onError.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.mycommand;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.MyCommand;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultMyCommandServicePlugin;

import androidx.annotation.NonNull;

public class MyCommandServicePlugin extends DefaultMyCommandServicePlugin {

    /**
     * Every dispatch goes to this manager. It is set once in the constructor and never replaced.
     */
    @NonNull
    private final DefaultMyCommandManager defaultMyCommandManager;

    public MyCommandServicePlugin(@NonNull DefaultMyCommandManager defaultMyCommandManager) {
        this.defaultMyCommandManager = defaultMyCommandManager;
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData data) {
        String name = data.getHeaderData().getName();
        // Five names are handled, and any other name matches no case, so the directive is dropped
        // silently. Case order does not matter, because each name maps to exactly one case.
        switch (name) {
            case "RenderMyCommandInfoList":
                // The cast relies on the payload type agreeing with the header name. For example,
                // a RenderMyCommandInfoList header with a different payload class throws
                // ClassCastException here, before the manager is called.
                MyCommand.RenderMyCommandInfoListDataModel renderMyCommandInfoListDataModel = (MyCommand.RenderMyCommandInfoListDataModel)data.getPayload();
                defaultMyCommandManager.renderMyCommandInfoList(request, renderMyCommandInfoListDataModel);
                break;
            case "RenderMyCommandInfo":
                MyCommand.RenderMyCommandInfoDataModel renderMyCommandInfoDataModel = (MyCommand.RenderMyCommandInfoDataModel)data.getPayload();
                defaultMyCommandManager.renderMyCommandInfo(request, renderMyCommandInfoDataModel);
                break;
            case "RenderMyCommandOrder":
                MyCommand.RenderMyCommandOrderDataModel renderMyCommandOrderDataModel = (MyCommand.RenderMyCommandOrderDataModel)data.getPayload();
                defaultMyCommandManager.renderMyCommandOrder(request, renderMyCommandOrderDataModel);
                break;
            case "HandleTextValidation":
                MyCommand.HandleTextValidationDataModel handleTextValidationDataModel = (MyCommand.HandleTextValidationDataModel)data.getPayload();
                defaultMyCommandManager.handleTextValidation(request, handleTextValidationDataModel);
                break;
            case "InformError":
                MyCommand.InformErrorDataModel informErrorDataModel = (MyCommand.InformErrorDataModel)data.getPayload();
                defaultMyCommandManager.informError(request, informErrorDataModel);
                break;
        }
    }

    @Override
    public void onError(@NonNull Exception e) {
        defaultMyCommandManager.onError(e);
    }
}
