/*
 * Turns incoming settings directives into manager calls. run reads the directive name from the
 * header, casts the payload to the model type for that name, and passes it to
 * DefaultSettingsManager, which fans it out to its presenters. Errors take the same route through
 * the manager's onError.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.settings;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.Settings;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultSettingsServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaSettingsServicePlugin extends DefaultSettingsServicePlugin {
    private static final String TAG = "Pelvenia.builtin." + PelveniaSettingsServicePlugin.class.getSimpleName();

    @NonNull
    private final DefaultSettingsManager defaultSettingsManager;


    /**
     * The plugin owns no presenters; all delivery goes through the manager given here.
     */
    public PelveniaSettingsServicePlugin(@NonNull DefaultSettingsManager defaultSettingsManager) {
        this.defaultSettingsManager = defaultSettingsManager;
    }

    @Override
    public void onError(@NonNull Exception e) {
        defaultSettingsManager.onError(e);
    }

    @Override
    public void run(
            @NonNull PelveniaRequest request,
            @NonNull PelveniaData data) {
        String name = data.getHeaderData().getName();
        // Each case expects the payload to be the model class named for that case, otherwise the
        // cast throws ClassCastException. For example, a header named Update sends its
        // UpdateDataModel to the manager's update method, which reaches each presenter's
        // callOnUpdate.
        switch (name) {
            case "ExpectReport":
                Settings.ExpectReportDataModel expectReportDataModel = (Settings.ExpectReportDataModel) data.getPayload();
                defaultSettingsManager.expectReport(expectReportDataModel);
                break;
            case "Update":
                Settings.UpdateDataModel updateDataModel = (Settings.UpdateDataModel) data.getPayload();
                defaultSettingsManager.update(updateDataModel);
                break;
            case "Synchronize":
                Settings.SynchronizeDataModel synchronizeDataModel = (Settings.SynchronizeDataModel) data.getPayload();
                defaultSettingsManager.synchronize(synchronizeDataModel);
                break;
            case "UpdateVersionSpec":
                Settings.UpdateVersionSpecDataModel updateVersionSpecDataModel = (Settings.UpdateVersionSpecDataModel) data.getPayload();
                defaultSettingsManager.updateVersionSpec(updateVersionSpecDataModel);
                break;
            // Names other than the four cases reach no manager method, so no presenter or view
            // hears of them.
            default:
                String errorString = "Unknown name=" + name;
                break;
        }
    }
}
