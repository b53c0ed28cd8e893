/*
 * Declares the map control contract: a manager typed by a Presenter that drives the View below.
 * Each action callback (recenter, zoom in, zoom out, set zoom, change map view) passes the
 * originating request and a model type of its own. The error callback carries only the exception.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.MapControl;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaMapControlManager<T extends PelveniaMapControlManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    interface Presenter extends PelveniaPresenter<View> {
    }

    /**
     * Gives a no-op body for all six callbacks. Because the class is concrete, adding a method to
     * View means adding a stub here too, or it stops compiling.
     */
    class EmptyView implements View {
        @Override
        public void onRecenter(@NonNull PelveniaRequest request, @NonNull MapControl.RecenterModel dataModel) {

        }

        /**
         * Zooming in and out each get a distinct model type, so a handler cannot treat them as one
         * callback with a sign.
         */
        @Override
        public void onIncreaseZoomLevel(@NonNull PelveniaRequest request, @NonNull MapControl.IncreaseZoomLevelDataModel dataModel) {

        }

        @Override
        public void onDecreaseZoomLevel(@NonNull PelveniaRequest request, @NonNull MapControl.DecreaseZoomLevelDataModel dataModel) {

        }

        @Override
        public void onSetZoomLevel(@NonNull PelveniaRequest request, @NonNull MapControl.SetZoomLevelDataModel dataModel) {

        }

        @Override
        public void onChangeMapView(@NonNull PelveniaRequest request, @NonNull MapControl.ChangeMapViewModel dataModel) {

        }

        @Override
        public void onError(@NonNull Exception exception) {

        }
    }

    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onRecenter(@NonNull PelveniaRequest request, @NonNull MapControl.RecenterModel dataModel);

        @MainThread
        void onIncreaseZoomLevel(@NonNull PelveniaRequest request, @NonNull MapControl.IncreaseZoomLevelDataModel dataModel);

        @MainThread
        void onDecreaseZoomLevel(@NonNull PelveniaRequest request, @NonNull MapControl.DecreaseZoomLevelDataModel dataModel);

        @MainThread
        void onSetZoomLevel(@NonNull PelveniaRequest request, @NonNull MapControl.SetZoomLevelDataModel dataModel);

        @MainThread
        void onChangeMapView(@NonNull PelveniaRequest request, @NonNull MapControl.ChangeMapViewModel dataModel);

        /**
         * This is the only callback without the request, so a failure cannot be matched to a map
         * action from these arguments alone.
         */
        @MainThread
        void onError(@NonNull Exception exception);
    }
}
