package ai.pelvenia.cic.clientlib.builtins.internal.linemusic;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaLineMusicManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.LineMusic;

import androidx.annotation.NonNull;

/**
 * Presenter for LineMusic messages. Delivers forwarded messages from {@link DefaultLineMusicManager} to the end user.
 */
public class DefaultLineMusicPresenter extends PelveniaAbstractPresenter<PelveniaLineMusicManager.View, DefaultLineMusicManager> implements PelveniaLineMusicManager.Presenter {
    /**
     * @hide
     * Constructor.
     *
     * @param defaultLineMusicManager A reference to {@link DefaultLineMusicManager} to subscribe to.
     * @see PelveniaAbstractPresenter#PelveniaAbstractPresenter(PelveniaAbstractPresenterManager)
     */
    public DefaultLineMusicPresenter(@NonNull DefaultLineMusicManager defaultLineMusicManager) {
        super(defaultLineMusicManager);
    }

    /**
     * This is only reached from the subscription scheduled by callOnPlay.
     */
    private void dispatchPlay(PelveniaRequest pelveniaRequest, LineMusic.PlayDataModel playDataModel) {
        view.onPlay(pelveniaRequest, playDataModel);
    }

    /**
     * @hide
     *
     * Calls the end user's implementation of {@link PelveniaLineMusicManager.View#onPlay(PelveniaRequest, LineMusic.PlayDataModel)}.
     *
     * @param pelveniaRequest PelveniaRequest that was received.
     * @param playDataModel DataModel containing the message.
     */
    public void callOnPlay(@NonNull PelveniaRequest pelveniaRequest, @NonNull LineMusic.PlayDataModel playDataModel) {
        // A presenter without a view drops the Play, and nothing is kept for a view attached
        // later.
        if (view != null) {
            // The lambda captures both the request and the payload and passes them unchanged to
            // View.onPlay.
            subscribeOnMainThread(() -> DefaultLineMusicPresenter.this.dispatchPlay(pelveniaRequest, playDataModel));
        }
    }

    /**
     * These match DefaultLineMusicManager, so presenter and manager report the same service type
     * and namespace.
     */
    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.LineMusic;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.LineMusic;
    }
}
