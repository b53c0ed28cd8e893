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
 * Manager for MapControl messages. This is subscribed to by {@link DefaultMapControlPresenter}
 */
public class DefaultMapControlManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultMapControlPresenter> implements PelveniaMapControlManager<DefaultMapControlPresenter> {
    /**
     * MapControl reports a public service type, the same one DefaultMapControlPresenter reports.
     */
    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.MapControl;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.MapControl;
    }

    /**
     * Each new presenter is bound to this manager through its constructor.
     */
    @Override
    @NonNull
    protected DefaultMapControlPresenter instantiatePresenter() {
        return new DefaultMapControlPresenter(this);
    }

    /**
     * @hide
     * Forwards the message to a method in {@link DefaultMapControlPresenter} for delivery to the end user.
     *
     * @param pelveniaRequest  PelveniaRequest that was received.
     * @param changeMapViewModel DataModel which brought this directive.
     * @see MapControl.ChangeMapViewModel
     * @see PelveniaRequest
     */
    public void changeMapView(@NonNull PelveniaRequest pelveniaRequest, @NonNull MapControl.ChangeMapViewModel changeMapViewModel) {
        // Every forwarding method here follows the same pattern. It calls each presenter in
        // presenterList in order and leaves it to the presenter to skip when it has no view. With
        // no presenters, the directive is dropped.
        for (DefaultMapControlPresenter presenter : presenterList) {
            presenter.callOnChangeMapView(pelveniaRequest, changeMapViewModel);
        }
    }

    /**
     * @hide
     *
     * Forwards the message to a method in {@link DefaultMapControlPresenter} for delivery to the end user.
     *
     * @param pelveniaRequest  PelveniaRequest that was received.
     * @param increaseZoomLevelDataModel DataModel which brought this directive.
     * @see MapControl.IncreaseZoomLevelDataModel
     * @see PelveniaRequest
     */
    public void increaseZoomLevel(@NonNull PelveniaRequest pelveniaRequest, @NonNull MapControl.IncreaseZoomLevelDataModel increaseZoomLevelDataModel) {
        // Zoom steps are passed through as received, and no zoom level is tracked here.
        for (DefaultMapControlPresenter presenter : presenterList) {
            presenter.callOnIncreaseZoomLevel(pelveniaRequest, increaseZoomLevelDataModel);
        }
    }

    /**
     * @hide
     *
     * Forwards the message to a method in {@link DefaultMapControlPresenter} for delivery to the end user.
     *
     * @param pelveniaRequest  PelveniaRequest that was received.
     * @param decreaseZoomLevelDataModel DataModel which brought this directive.
     * @see MapControl.DecreaseZoomLevelDataModel
     * @see PelveniaRequest
     */
    public void decreaseZoomLevel(@NonNull PelveniaRequest pelveniaRequest, @NonNull MapControl.DecreaseZoomLevelDataModel decreaseZoomLevelDataModel) {
        for (DefaultMapControlPresenter presenter : presenterList) {
            presenter.callOnDecreaseZoomLevel(pelveniaRequest, decreaseZoomLevelDataModel);
        }
    }

    /**
     * @hide
     *
     * Forwards the message to a method in {@link DefaultMapControlPresenter} for delivery to the end user.
     *
     * @param pelveniaRequest  PelveniaRequest that was received.
     * @param setZoomLevelDataModel DataModel which brought this directive.
     * @see MapControl.SetZoomLevelDataModel
     * @see PelveniaRequest
     */
    public void setZoomLevel(@NonNull PelveniaRequest pelveniaRequest, @NonNull MapControl.SetZoomLevelDataModel setZoomLevelDataModel) {
        // The target zoom level is neither checked nor clamped here.
        for (DefaultMapControlPresenter presenter : presenterList) {
            presenter.callOnSetZoomLevel(pelveniaRequest, setZoomLevelDataModel);
        }
    }

    /**
     * @hide
     *
     * Forwards the message to a method in {@link DefaultMapControlPresenter} for delivery to the end user.
     *
     * @param pelveniaRequest  PelveniaRequest that was received.
     * @param recenterModel DataModel which brought this directive.
     * @see MapControl.RecenterModel
     * @see PelveniaRequest
     */
    public void recenter(@NonNull PelveniaRequest pelveniaRequest, @NonNull MapControl.RecenterModel recenterModel) {
        // Recenter is forwarded like the others, with the request kept alongside the model.
        for (DefaultMapControlPresenter presenter : presenterList) {
            presenter.callOnRecenter(pelveniaRequest, recenterModel);
        }
    }

    /**
     * @hide
     *
     * Called when an error occurs.
     *
     * @param e The Exception that occurred.
     * @see #recenter(PelveniaRequest, MapControl.RecenterModel)
     */
    public void onError(@NonNull Exception e) {
        // Errors reach all presenters, not only the one that handled the last directive, and each
        // presenter reports the error to its own view.
        for (DefaultMapControlPresenter presenter : presenterList) {
            presenter.callOnError(e);
        }
    }

}
