/*
 * Receives PelveniaApp directives and errors and forwards them to the one
 * DefaultPelveniaAppManager given at construction. run reads the directive name from the header
 * data and casts the payload to the data model class of that name. It then calls the matching
 * manager method with the header and the cast payload. onError sends the exception straight to the
 * manager's onError, and the manager then broadcasts to its presenters.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.clovaapp;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaApp;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultPelveniaAppServicePlugin;

import androidx.annotation.NonNull;

/**
 * Routes PelveniaApp directives to the DefaultPelveniaAppManager method named after the directive, which
 * passes each one to every presenter.
 */
public class PelveniaPelveniaAppServicePlugin extends DefaultPelveniaAppServicePlugin {
    private static final String TAG = "Pelvenia.builtin." + PelveniaPelveniaAppServicePlugin.class.getSimpleName();

    @NonNull
    private final DefaultPelveniaAppManager defaultPelveniaAppManager;

    /**
     * The manager is fixed here for the plugin's life; all seven directive cases and onError go to
     * this one instance.
     */
    public PelveniaPelveniaAppServicePlugin(@NonNull final DefaultPelveniaAppManager defaultPelveniaAppManager) {
        this.defaultPelveniaAppManager = defaultPelveniaAppManager;
    }

    @Override
    public void onError(@NonNull final Exception error) {
        defaultPelveniaAppManager.onError(error);
    }

    @Override
    public void run(@NonNull final PelveniaRequest pelveniaRequest, @NonNull final PelveniaData pelveniaData) {
        // The name is matched exactly and case-sensitively against the case labels, so
        // "displayAlarm" would not reach displayAlarm. A null name makes the String switch throw
        // NullPointerException.
        final String name = pelveniaData.getHeaderData().getName();
        switch(name) {
            case "AskToCony": {
                // The cast assumes the payload class matches the header name; a payload of another
                // class throws ClassCastException before the manager is called.
                final PelveniaApp.AskToConyDataModel askToConyDataModel
                        = (PelveniaApp.AskToConyDataModel) pelveniaData.getPayload();
                // getHeaderData is called again here to pass the whole header, not just its name,
                // along with the payload; every case below does the same.
                defaultPelveniaAppManager.askToCony(pelveniaData.getHeaderData(), askToConyDataModel);
                break;
            }

            case "DisplayAlarm": {
                final PelveniaApp.DisplayAlarmDataModel displayAlarmDataModel
                        = (PelveniaApp.DisplayAlarmDataModel) pelveniaData.getPayload();
                defaultPelveniaAppManager.displayAlarm(pelveniaData.getHeaderData(), displayAlarmDataModel);
                break;
            }

            case "DisplayTimer": {
                final PelveniaApp.DisplayTimerDataModel displayTimerDataModel
                        = (PelveniaApp.DisplayTimerDataModel) pelveniaData.getPayload();
                defaultPelveniaAppManager.displayTimer(pelveniaData.getHeaderData(), displayTimerDataModel);
                break;
            }

            case "DisplayReminder": {
                final PelveniaApp.DisplayReminderDataModel displayReminderDataModel
                        = (PelveniaApp.DisplayReminderDataModel) pelveniaData.getPayload();
                defaultPelveniaAppManager.displayReminder(pelveniaData.getHeaderData(), displayReminderDataModel);
                break;
            }

            case "DisplayActiontimer": {
                final PelveniaApp.DisplayActiontimerDataModel displayActiontimerDataModel
                        = (PelveniaApp.DisplayActiontimerDataModel) pelveniaData.getPayload();
                defaultPelveniaAppManager.displayActiontimer(pelveniaData.getHeaderData(), displayActiontimerDataModel);
                break;
            }

            case "DisplaySchedule": {
                final PelveniaApp.DisplayScheduleDataModel displayScheduleDataModel
                        = (PelveniaApp.DisplayScheduleDataModel) pelveniaData.getPayload();
                defaultPelveniaAppManager.displaySchedule(pelveniaData.getHeaderData(), displayScheduleDataModel);
                break;
            }

            case "DisplayMemo": {
                final PelveniaApp.DisplayMemoDataModel displayMemoDataModel
                        = (PelveniaApp.DisplayMemoDataModel) pelveniaData.getPayload();
                defaultPelveniaAppManager.displayMemo(pelveniaData.getHeaderData(), displayMemoDataModel);
                break;
            }

            // Any name not listed reaches no manager method, so presenters and views see nothing
            // for it.
            default:
                final String errorMessage = "Unknown name=" + name;
                break;
        }
    }
}
