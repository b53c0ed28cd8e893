package ai.pelvenia.cic.clientlib.builtins.internal.mapcontrol;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaMapControlManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.MapControl;

import androidx.annotation.NonNull;

/**
 * Presenter for MapControl messages. Delivers forwarded messages from {@link DefaultMapControlManager} to the end user.
 */
public class DefaultMapControlPresenter extends PelveniaAbstractPresenter<PelveniaMapControlManager.View, DefaultMapControlManager> implements PelveniaMapControlManager.Presenter {
    /**
     * @hide
     * Constructor.
     *
     * @param defaultMapControlManager A reference to {@link DefaultMapControlManager} to subscribe to.
     * @see PelveniaAbstractPresenter#PelveniaAbstractPresenter(PelveniaAbstractPresenterManager)
     */
    public DefaultMapControlPresenter(@NonNull DefaultMapControlManager defaultMapControlManager) {
        super(defaultMapControlManager);
    }

    /**
     * The dispatch methods run only inside the subscriptions scheduled by the matching callOn
     * methods.
     */
    private void dispatchChangeMapView(PelveniaRequest pelveniaRequest, MapControl.ChangeMapViewModel changeMapViewModel) {
        view.onChangeMapView(pelveniaRequest, changeMapViewModel);
    }

    private void dispatchIncreaseZoomLevel(PelveniaRequest pelveniaRequest, MapControl.IncreaseZoomLevelDataModel increaseZoomLevelDataModel) {
        view.onIncreaseZoomLevel(pelveniaRequest, increaseZoomLevelDataModel);
    }

    private void dispatchDecreaseZoomLevel(PelveniaRequest pelveniaRequest, MapControl.DecreaseZoomLevelDataModel decreaseZoomLevelDataModel) {
        view.onDecreaseZoomLevel(pelveniaRequest, decreaseZoomLevelDataModel);
    }

    private void dispatchSetZoomLevel(PelveniaRequest pelveniaRequest, MapControl.SetZoomLevelDataModel setZoomLevelDataModel) {
        view.onSetZoomLevel(pelveniaRequest, setZoomLevelDataModel);
    }

    private void dispatchRecenter(PelveniaRequest pelveniaRequest, MapControl.RecenterModel recenterModel) {
        view.onRecenter(pelveniaRequest, recenterModel);
    }

    /**
     * Errors follow the same pattern, and only callOnError schedules this method.
     */
    private void dispatchError(Exception e) {
        view.onError(e);
    }

    /**
     * @hide
     *
     * Calls the end user's implementation of {@link PelveniaMapControlManager.View#onChangeMapView(PelveniaRequest, MapControl.ChangeMapViewModel)}.
     *
     * @param pelveniaRequest PelveniaRequest that was received.
     * @param changeMapViewModel DataModel containing the message.
     */
    public void callOnChangeMapView(@NonNull PelveniaRequest pelveniaRequest, @NonNull MapControl.ChangeMapViewModel changeMapViewModel) {
        // The view is checked before scheduling, so with no view the directive is dropped rather
        // than held for later.
        if (view != null) {
            // The lambda captures the request and model as they are, and they reach
            // View.onChangeMapView unchanged.
            subscribeOnMainThread(() -> DefaultMapControlPresenter.this.dispatchChangeMapView(pelveniaRequest, changeMapViewModel));
        }
    }

    /**
     * @hide
     *
     * Calls the end user's implementation of {@link PelveniaMapControlManager.View#onIncreaseZoomLevel(PelveniaRequest, MapControl.IncreaseZoomLevelDataModel)}.
     *
     * @param pelveniaRequest PelveniaRequest that was received.
     * @param increaseZoomLevelDataModel DataModel containing the message.
     */
    public void callOnIncreaseZoomLevel(@NonNull PelveniaRequest pelveniaRequest, @NonNull MapControl.IncreaseZoomLevelDataModel increaseZoomLevelDataModel) {
        if (view != null) {
            // Increase, decrease and set zoom go to three separate View methods, and none of them
            // is mapped onto another here.
            subscribeOnMainThread(() -> DefaultMapControlPresenter.this.dispatchIncreaseZoomLevel(pelveniaRequest, increaseZoomLevelDataModel));
        }
    }

    /**
     * @hide
     *
     * Calls the end user's implementation of {@link PelveniaMapControlManager.View#onDecreaseZoomLevel(PelveniaRequest, MapControl.DecreaseZoomLevelDataModel)}.
     *
     * @param pelveniaRequest PelveniaRequest that was received.
     * @param decreaseZoomLevelDataModel DataModel containing the message.
     */
    public void callOnDecreaseZoomLevel(@NonNull PelveniaRequest pelveniaRequest, @NonNull MapControl.DecreaseZoomLevelDataModel decreaseZoomLevelDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> DefaultMapControlPresenter.this.dispatchDecreaseZoomLevel(pelveniaRequest, decreaseZoomLevelDataModel));
        }
    }

    /**
     * @hide
     *
     * Calls the end user's implementation of {@link PelveniaMapControlManager.View#onSetZoomLevel(PelveniaRequest, MapControl.SetZoomLevelDataModel)}.
     *
     * @param pelveniaRequest PelveniaRequest that was received.
     * @param setZoomLevelDataModel DataModel containing the message.
     */
    public void callOnSetZoomLevel(@NonNull PelveniaRequest pelveniaRequest, @NonNull MapControl.SetZoomLevelDataModel setZoomLevelDataModel) {
        if (view != null) {
            // The set level is handed to the view as received, with no comparison against the
            // current zoom.
            subscribeOnMainThread(() -> DefaultMapControlPresenter.this.dispatchSetZoomLevel(pelveniaRequest, setZoomLevelDataModel));
        }
    }

    /**
     * @hide
     *
     * Calls the end user's implementation of {@link PelveniaMapControlManager.View#onRecenter(PelveniaRequest, MapControl.RecenterModel)}.
     *
     * @param pelveniaRequest PelveniaRequest that was received.
     * @param recenterModel DataModel containing the message.
     */
    public void callOnRecenter(@NonNull PelveniaRequest pelveniaRequest, @NonNull MapControl.RecenterModel recenterModel) {
        if (view != null) {
            // Recenter follows the same check-then-schedule pattern as the other directives.
            subscribeOnMainThread(() -> DefaultMapControlPresenter.this.dispatchRecenter(pelveniaRequest, recenterModel));
        }
    }

    /**
     * @hide
     *
     * Calls the end user's implementation of {@link PelveniaMapControlManager.View#onError(Exception)}.
     *
     * @param e The Exception that occurred.
     * @see PelveniaMapControlManager.View#onSetZoomLevel(PelveniaRequest, MapControl.SetZoomLevelDataModel)
     */
    public void callOnError(@NonNull Exception e) {
        // Errors go through the same subscribeOnMainThread call that directives use, so a view
        // receives them by the same route as its other callbacks.
        if (view != null) {
            subscribeOnMainThread(() -> DefaultMapControlPresenter.this.dispatchError(e));
        }
    }

    /**
     * These match DefaultMapControlManager's service type and namespace, the manager this
     * presenter is paired with.
     */
    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.MapControl;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.MapControl;
    }
}
