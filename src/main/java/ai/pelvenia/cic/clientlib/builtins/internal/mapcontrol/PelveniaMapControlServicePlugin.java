/*
 * Maps each MapControl directive name to the matching DefaultMapControlManager method. It casts
 * the payload to the model type for that name and passes the request along unchanged. The manager
 * fans each call out to its presenters, and each presenter posts it to the main thread for its
 * view. Errors follow the same route through onError.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.mapcontrol;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.MapControl;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultMapControlServicePlugin;

import androidx.annotation.NonNull;

/**
 * Handler for MapControl specific messages.
 */
public class PelveniaMapControlServicePlugin extends DefaultMapControlServicePlugin {
    /**
     * This field is final. It is the only target for directives and errors.
     */
    @NonNull
    private final DefaultMapControlManager defaultMapControlManager;


    /**
     * Constructor.
     *
     * @param defaultMapControlManager A reference to {@link DefaultMapControlManager} with which to communicate with pelvenia.
     */
    public PelveniaMapControlServicePlugin(@NonNull DefaultMapControlManager defaultMapControlManager) {
        this.defaultMapControlManager = defaultMapControlManager;
    }

    @Override
    public void onError(@NonNull Exception e) {
        // The manager calls callOnError on every presenter it currently holds.
        defaultMapControlManager.onError(e);
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData pelveniaData) {
        final String name = pelveniaData.getHeaderData().getName();
        // Names are matched with String.equals, so they are case-sensitive. A null name throws
        // NullPointerException.
        switch (name) {
            case "ChangeMapView":
                // Each case casts the payload to its own model type. A mismatched payload throws
                // ClassCastException before the manager is called.
                MapControl.ChangeMapViewModel changeMapViewModel = (MapControl.ChangeMapViewModel) pelveniaData.getPayload();
                defaultMapControlManager.changeMapView(request, changeMapViewModel);
                break;
            case "IncreaseZoomLevel":
                MapControl.IncreaseZoomLevelDataModel increaseZoomLevelDataModel = (MapControl.IncreaseZoomLevelDataModel) pelveniaData.getPayload();
                defaultMapControlManager.increaseZoomLevel(request, increaseZoomLevelDataModel);
                break;
            case "DecreaseZoomLevel":
                MapControl.DecreaseZoomLevelDataModel decreaseZoomLevelDataModel = (MapControl.DecreaseZoomLevelDataModel) pelveniaData.getPayload();
                defaultMapControlManager.decreaseZoomLevel(request, decreaseZoomLevelDataModel);
                break;
            case "SetZoomLevel":
                MapControl.SetZoomLevelDataModel setZoomLevelDataModel = (MapControl.SetZoomLevelDataModel) pelveniaData.getPayload();
                defaultMapControlManager.setZoomLevel(request, setZoomLevelDataModel);
                break;
            case "Recenter":
                MapControl.RecenterModel recenterModel = (MapControl.RecenterModel) pelveniaData.getPayload();
                defaultMapControlManager.recenter(request, recenterModel);
                // A name that matches none of the five cases falls through, and nothing reaches
                // the manager.
                break;
        }
    }
}
