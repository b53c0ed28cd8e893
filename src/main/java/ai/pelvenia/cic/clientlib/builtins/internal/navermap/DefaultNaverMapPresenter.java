/*
 * Bridges DefaultNaverMapManager and a single view for errors, using the same two-step shape as
 * the Naver presenter. A public method checks the inherited view field and queues work through
 * subscribeOnMainThread, and a private method makes the view call.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.navermap;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaNaverMapManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;

import androidx.annotation.NonNull;

/**
 * Connects DefaultNaverMapManager to one PelveniaNaverMapManager.View and carries errors only.
 */
public class DefaultNaverMapPresenter extends PelveniaAbstractPresenter<PelveniaNaverMapManager.View, DefaultNaverMapManager>
        implements PelveniaNaverMapManager.Presenter {

    public DefaultNaverMapPresenter(@NonNull DefaultNaverMapManager presenterManager) {
        super(presenterManager);
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.NaverMap;
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.NaverMap;
    }

    /**
     * With no view attached, the exception is dropped without notice. The local presenter
     * reference lets the lambda call the private dispatchError on this instance.
     */
    public void callOnError(@NonNull Exception exception) {
        if (view != null) {
            final DefaultNaverMapPresenter presenter = this;
            subscribeOnMainThread(() -> presenter.dispatchError(exception));
        }
    }

    /**
     * Reads view again when the lambda runs, rather than reusing the value checked in callOnError.
     */
    private void dispatchError(Exception exception) {
        view.onError(exception);
    }
}
