/*
 * Routes each incoming telephone directive to DefaultTelephoneManager by its header name. run
 * reads pelveniaData.getHeaderData().getName() and casts the payload to the data model class for
 * that name. It then calls the manager method of the same name, which fans the model out to every
 * presenter. onError sends an exception down the same manager path. The manager given to the
 * constructor is the only state and is fixed for the plugin's life.
 */
package ai.pelvenia.cic.clientlib.builtins.telephone;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.Telephone;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultTelephoneServicePlugin;

import androidx.annotation.NonNull;

/**
 * <h1>Preinstalled plugin implementation for Pelvenia Telephone</h1>
 */
public class PelveniaTelephoneServicePlugin extends DefaultTelephoneServicePlugin {

    /**
     * Final and set once in the constructor; every directive and error this plugin handles goes
     * through this instance.
     */
    @NonNull
    private final DefaultTelephoneManager defaultTelephoneManager;

    /**
     * <h1>Instantiate</h1>
     * @param defaultTelephoneManager Telephone manager
     */
    public PelveniaTelephoneServicePlugin(@NonNull DefaultTelephoneManager defaultTelephoneManager) {
        super();
        this.defaultTelephoneManager = defaultTelephoneManager;
    }


    /**
     * Does no handling of its own: the exception reaches a presenter's view only if that presenter
     * has a view set when it arrives.
     */
    @Override
    public void onError(@NonNull Exception exception) {
        defaultTelephoneManager.onError(exception);
    }

    @Override
    public void run(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
        // A switch on a String compares with equals, so names must match exactly, including case.
        // A name matching none of the twelve cases falls out of the switch and the directive is
        // ignored. A null name throws NullPointerException.
        switch (pelveniaData.getHeaderData().getName()) {
            case "RequestCall":
                // The cast assumes the payload built for this name is a RequestCallDataModel; any
                // other type throws ClassCastException here, before the manager is reached. The
                // remaining cases pair names and model types the same way.
                Telephone.RequestCallDataModel requestCallDataModel = (Telephone.RequestCallDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.requestCall(requestCallDataModel);
                break;
            case "MakeCall":
                Telephone.MakeCallDataModel makeCallDataModel = (Telephone.MakeCallDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.makeCall(makeCallDataModel);
                break;
            case "CancelMakeCall":
                Telephone.CancelMakeCallDataModel cancelMakeCallDataModel = (Telephone.CancelMakeCallDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.cancelMakeCall(cancelMakeCallDataModel);
                break;
            case "AcceptCall":
                Telephone.AcceptCallDataModel acceptCallDataModel = (Telephone.AcceptCallDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.acceptCall(acceptCallDataModel);
                break;
            case "CancelCall":
                Telephone.CancelCallDataModel cancelCallDataModel = (Telephone.CancelCallDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.cancelCall(cancelCallDataModel);
                break;
            // ReportIncomingCall and ReportMissedCall are dispatched like the request directives;
            // the manager learns which kind arrived only from the data model type and the method
            // called.
            case "ReportIncomingCall":
                Telephone.ReportIncomingCallDataModel reportIncomingCallDataModel = (Telephone.ReportIncomingCallDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.reportIncomingCall(reportIncomingCallDataModel);
                break;
            case "ReportMissedCall":
                Telephone.ReportMissedCallDataModel reportMissedCallDataModel = (Telephone.ReportMissedCallDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.reportMissedCall(reportMissedCallDataModel);
                break;
            case "ShowMissedCall":
                Telephone.ShowMissedCallDataModel showMissedCallDataModel = (Telephone.ShowMissedCallDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.showMissedCall(showMissedCallDataModel);
                break;
            case "RequestMessage":
                Telephone.RequestMessageDataModel requestMessageDataModel = (Telephone.RequestMessageDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.requestMessage(requestMessageDataModel);
                break;
            case "SendMessage":
                Telephone.SendMessageDataModel sendMessageDataModel = (Telephone.SendMessageDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.sendMessage(sendMessageDataModel);
                break;
            case "CancelSendMessage":
                Telephone.CancelSendMessageDataModel cancelSendMessageDataModel = (Telephone.CancelSendMessageDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.cancelSendMessage(cancelSendMessageDataModel);
                break;
            case "ShowMessage":
                Telephone.ShowMessageDataModel showMessageDataModel = (Telephone.ShowMessageDataModel)pelveniaData.getPayload();
                defaultTelephoneManager.showMessage(showMessageDataModel);
                break;
        }
    }

}
