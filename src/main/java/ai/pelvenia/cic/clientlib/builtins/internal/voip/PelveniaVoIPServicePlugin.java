/*
 * Routes incoming VoIP directives to DefaultVoIPManager by the name in the data's header. run
 * picks the branch from that name, casts the payload to the data model the name implies and calls
 * the manager method for the same directive, which broadcasts it to the presenters; onError
 * forwards failures the same way.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.voip;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.VOIP;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultVOIPServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaVoIPServicePlugin extends DefaultVOIPServicePlugin {

    /**
     * The one manager every directive and error goes to, set by the constructor.
     */
    @NonNull
    private DefaultVoIPManager defaultVOIPManager;

    public PelveniaVoIPServicePlugin(@NonNull final DefaultVoIPManager defaultVOIPManager) {
        this.defaultVOIPManager = defaultVOIPManager;
    }

    /**
     * Forwards to the manager, which passes the exception to every presenter for main-thread
     * delivery.
     */
    @Override
    public void onError(@NonNull final Exception e) {
        defaultVOIPManager.onError(e);
    }

    @Override
    public void run(@NonNull final PelveniaRequest pelveniaRequest, @NonNull final PelveniaData pelveniaData) {
        // A null name throws NullPointerException in a string switch, and each case relies on the
        // payload being the model class for that name, or the cast throws ClassCastException
        // before the manager is called.
        switch (pelveniaData.getHeaderData().getName()) {
            case "ExpectReportAvailability": {
                final VOIP.ExpectReportAvailabilityDataModel dataModel =
                    (VOIP.ExpectReportAvailabilityDataModel) pelveniaData.getPayload();
                defaultVOIPManager.expectReportAvailability(dataModel);
                break;
            }
            case "NotifyIncomingCall": {
                final VOIP.NotifyIncomingCallDataModel dataModel =
                    (VOIP.NotifyIncomingCallDataModel) pelveniaData.getPayload();
                defaultVOIPManager.notifyIncomingCall(dataModel);
                break;
            }

            case "NotifyCancelCall": {
                final VOIP.NotifyCancelCallDataModel dataModel =
                    (VOIP.NotifyCancelCallDataModel) pelveniaData.getPayload();
                defaultVOIPManager.notifyCancelCall(dataModel);
                break;
            }
            case "AcceptCall": {
                final VOIP.AcceptCallDataModel dataModel =
                    (VOIP.AcceptCallDataModel) pelveniaData.getPayload();
                defaultVOIPManager.acceptCall(dataModel);
                break;
            }
            case "CancelCall": {
                final VOIP.CancelCallDataModel dataModel =
                    (VOIP.CancelCallDataModel) pelveniaData.getPayload();
                defaultVOIPManager.cancelCall(dataModel);
                break;
            }
            case "IgnoreCall": {
                final VOIP.IgnoreCallDataModel dataModel =
                    (VOIP.IgnoreCallDataModel) pelveniaData.getPayload();
                defaultVOIPManager.ignoreCall(dataModel);
                break;
            }
            case "MakeCall": {
                final VOIP.MakeCallDataModel dataModel =
                    (VOIP.MakeCallDataModel) pelveniaData.getPayload();
                defaultVOIPManager.makeCall(dataModel);
                break;
            }
            // Unlisted names are ignored without logging; the music recognizer plugin logs them
            // instead.
            default:
                break;
        }

    }
}
