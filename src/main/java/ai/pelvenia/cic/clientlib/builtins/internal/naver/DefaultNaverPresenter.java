/*
 * Receives calls from DefaultNaverManager and passes each Naver payload or error to the one
 * PelveniaNaverManager.View held in the inherited view field. Each public callOn method pairs with
 * a private dispatch method. The callOn side checks for a view and queues a lambda with
 * subscribeOnMainThread. The dispatch side, run from that lambda, makes the actual view call. The
 * namespace and service-type getters return the same fixed constants as DefaultNaverManager.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.naver;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaNaverManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Naver;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

/**
 * Connects DefaultNaverManager to a single PelveniaNaverManager.View. Each callOn method first checks
 * that a view is attached. It then hands the matching dispatch method to subscribeOnMainThread
 * instead of calling the view directly.
 */
public class DefaultNaverPresenter extends PelveniaAbstractPresenter<PelveniaNaverManager.View, DefaultNaverManager>
    implements PelveniaNaverManager.Presenter {

    /**
     * Takes the owning manager, which DefaultNaverManager.instantiatePresenter passes as itself,
     * and hands it to the superclass.
     */
    public DefaultNaverPresenter(@NonNull DefaultNaverManager presenterManager) {
        super(presenterManager);
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Naver;
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.Naver;
    }

    /**
     * When no view is attached, the payload is dropped: nothing is queued and no error is raised.
     * The presenter reference is copied into a final local so the lambda calls the private
     * dispatch method on this instance. The five other callOn methods below repeat this shape with
     * their own payload types.
     */
    public void callOnLaunchURI(@NonNull Naver.LaunchURIDataModel payload) {
        if (view != null) {
            final DefaultNaverPresenter presenter = this;
            subscribeOnMainThread(() -> presenter.dispatchLaunchURI(payload));
        }
    }

    public void callOnExpectRecognizeMusic(@NonNull Naver.ExpectRecognizeMusicDataModel payload) {
        if (view != null) {
            final DefaultNaverPresenter presenter = this;
            subscribeOnMainThread(() -> presenter.dispatchExpectRecognizeMusic(payload));
        }
    }

    public void callOnRenderHTML(@NonNull Naver.RenderHTMLDataModel payload) {
        if (view != null) {
            final DefaultNaverPresenter presenter = this;
            subscribeOnMainThread(() -> presenter.dispatchRenderHTML(payload));
        }
    }

    public void callOnMoveCardIndex(@NonNull Naver.MoveCardIndexDataModel payload) {
        if (view != null) {
            final DefaultNaverPresenter presenter = this;
            subscribeOnMainThread(() -> presenter.dispatchMoveCardIndex(payload));
        }
    }

    public void callOnLog(@NonNull Naver.LogDataModel payload) {
        if (view != null) {
            final DefaultNaverPresenter presenter = this;
            subscribeOnMainThread(() -> presenter.dispatchLog(payload));
        }
    }
    
    /**
     * Errors follow the same path as payloads, so an error that arrives with no view attached is
     * discarded here without notice.
     */
    public void callOnError(@NonNull Exception exception) {
        if (view != null) {
            final DefaultNaverPresenter presenter = this;
            subscribeOnMainThread(() -> presenter.dispatchError(exception));
        }
    }

    /**
     * The view field is read again when the lambda runs, not the value seen by the null check in
     * callOnLaunchURI. The same holds for each dispatch method below.
     */
    private void dispatchLaunchURI(Naver.LaunchURIDataModel payload) {
        view.onLaunchURI(payload);
    }

    private void dispatchExpectRecognizeMusic(Naver.ExpectRecognizeMusicDataModel payload) {
        view.onExpectRecognizeMusic(payload);
    }

    private void dispatchRenderHTML(Naver.RenderHTMLDataModel payload) {
        view.onRenderHTML(payload);
    }

    private void dispatchMoveCardIndex(Naver.MoveCardIndexDataModel payload) {
        view.onMoveCardIndex(payload);
    }
    
    private void dispatchLog(Naver.LogDataModel payload) {
        view.onLog(payload);
    }

    private void dispatchError(Exception exception) {
        view.onError(exception);
    }
}
