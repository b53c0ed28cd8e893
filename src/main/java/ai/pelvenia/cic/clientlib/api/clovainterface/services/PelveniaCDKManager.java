/*
 * Defines the CDK service contract: a View with one main-thread callback per CDK payload type plus
 * onError, a no-op EmptyView to extend, and a Presenter bound to that View that adds no methods of
 * its own.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.CDK;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaCDKManager<T extends PelveniaCDKManager.Presenter>
        extends PelveniaPresenter.PelveniaPresenterManager<T> {
    /**
     * Adding a method to View needs a matching override here, or this class no longer compiles.
     */
    class EmptyView implements View {
        @Override public void onError(@NonNull Exception e) { }
        @Override public void onRequestRenderAction(@NonNull CDK.RequestRenderActionDataModel payload) { }
        @Override public void onHandleMessage(@NonNull CDK.HandleMessageDataModel payload) { }
        @Override public void onRequestAction(@NonNull CDK.RequestActionDataModel payload) { }
    }

    interface View extends PelveniaPresenter.PelveniaView {
        @MainThread
        void onError(@NonNull Exception e);
        @MainThread
        void onRequestRenderAction(@NonNull CDK.RequestRenderActionDataModel payload);
        @MainThread
        void onHandleMessage(@NonNull CDK.HandleMessageDataModel payload);
        @MainThread
        void onRequestAction(@NonNull CDK.RequestActionDataModel payload);
    }

    interface Presenter extends PelveniaPresenter<View> { }
}
