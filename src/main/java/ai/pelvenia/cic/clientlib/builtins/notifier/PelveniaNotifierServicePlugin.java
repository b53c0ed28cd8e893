package ai.pelvenia.cic.clientlib.builtins.notifier;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.Notifier;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultNotifierServicePlugin;

import androidx.annotation.NonNull;

/**
 * Notifier Plugin. Passes the Notify, SetIndicator and ClearIndicator directives to the
 * {@link DefaultNotifierManager}.
 */
public class PelveniaNotifierServicePlugin extends DefaultNotifierServicePlugin {
    private final static String TAG = "Pelvenia.builtin." + PelveniaNotifierServicePlugin.class.getSimpleName();
    @NonNull private final DefaultNotifierManager defaultNotifierManager;

    /**
     * Instantiates {@link PelveniaNotifierServicePlugin}.
     *
     * @param defaultNotifierManager to manage notifications
     */
    public PelveniaNotifierServicePlugin(@NonNull DefaultNotifierManager defaultNotifierManager) {
        // This manager receives all three directive kinds and any processing error.
        this.defaultNotifierManager = defaultNotifierManager;
    }

    /**
     * This method will be called when there's an error to process a directive.
     *
     * @param e the exception occurred
     */
    @Override
    public void onError(@NonNull Exception e) {
        defaultNotifierManager.onError(e);
    }

    /**
     * Runs to handle {@link PelveniaData}. {@link PelveniaData} contains an instance of the header
     * received along with an instance of the payload as well.
     * According to the name included in the header data, handle payload data with corresponding
     * methods. The names handled are 'Notify'(NOTIFY), 'SetIndicator'(SET_INDICATOR),
     * 'ClearIndicator'(CLEAR_INDICATOR).
     *
     * @param pelveniaRequest PelveniaRequest to reply
     * @param data to process
     */
    @Override
    public void run(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData data) {
        // The header name decides the payload type. Each case casts getPayload() to the model for
        // that name, so a payload that does not match its name throws ClassCastException here.
        final String name = data.getHeaderData().getName();

        // A switch on a String throws NullPointerException when name is null.
        switch (name) {

            case "Notify":
                final Notifier.NotifyDataModel notifyDataModel = (Notifier.NotifyDataModel) data.getPayload();
                defaultNotifierManager.notify(notifyDataModel);
                break;

            case "SetIndicator":
                final Notifier.SetIndicatorDataModel setIndicatorDataModel = (Notifier.SetIndicatorDataModel) data.getPayload();
                defaultNotifierManager.setIndicator(setIndicatorDataModel);
                break;

            case "ClearIndicator":
                final Notifier.ClearIndicatorDataModel clearIndicatorDataModel = (Notifier.ClearIndicatorDataModel) data.getPayload();
                defaultNotifierManager.clearIndicator(clearIndicatorDataModel);
                break;

            // Names other than the three handled above reach no manager method, so the directive
            // has no effect.
            default:
                String msg = "Unknown name=" + name;
        }
    }

}
