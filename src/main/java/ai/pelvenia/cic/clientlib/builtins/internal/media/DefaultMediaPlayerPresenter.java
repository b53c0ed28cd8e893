/*
 * Receives events from DefaultMediaPlayerManager and passes them to the attached
 * PelveniaMediaPlayerManager.View. Each callOn method first checks that a view is attached. It
 * then hands a lambda to subscribeOnMainThread, and the private OnView helper inside that lambda
 * makes the actual view call. When no view is attached, this presenter drops the event, while
 * other presenters in the manager's list still receive it.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.media;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.MediaPlayer;
import ai.pelvenia.cic.clientlib.internal.api.services.PelveniaMediaPlayerManager;

import androidx.annotation.NonNull;

public class DefaultMediaPlayerPresenter extends PelveniaAbstractPresenter<PelveniaMediaPlayerManager.View, DefaultMediaPlayerManager> implements PelveniaMediaPlayerManager.Presenter {
    /**
     * Built by DefaultMediaPlayerManager.instantiatePresenter, which passes itself in.
     */
    public DefaultMediaPlayerPresenter(@NonNull DefaultMediaPlayerManager defaultMediaPlayerManager) {
        super(defaultMediaPlayerManager);
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.MediaPlayer;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.MediaPlayer;
    }

    private void playOnView(PelveniaRequest request, MediaPlayer.PlayDataModel playDataModel) {
        view.onPlay(request, playDataModel);
    }

    private void errorOnView(Exception e) {
        view.onError(e);
    }

    /**
     * Package-private, so only code in this package, such as DefaultMediaPlayerManager.onError,
     * can route errors to the view this way.
     */
    void callOnError(@NonNull Exception e) {
        if (view != null) {
            subscribeOnMainThread(() -> errorOnView(e));
        }
    }

    public void callOnPlay(@NonNull PelveniaRequest request, @NonNull MediaPlayer.PlayDataModel playDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> playOnView(request, playDataModel));
        }
    }
}
