/*
 * Sends media player events to every presenter the manager holds. The plugin calls play or
 * onError, and each of these passes the same arguments to every DefaultMediaPlayerPresenter in
 * presenterList, in list order. The manager creates its presenters through instantiatePresenter,
 * giving each one a reference back to itself. Its service type and namespace both name
 * MediaPlayer, the same pair that DefaultMediaPlayerPresenter reports.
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

public class DefaultMediaPlayerManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultMediaPlayerPresenter>
        implements PelveniaMediaPlayerManager<DefaultMediaPlayerPresenter> {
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

    /**
     * With an empty presenterList the play event is dropped and no error is raised.
     */
    public void play(@NonNull PelveniaRequest request, @NonNull MediaPlayer.PlayDataModel playDataModel) {
        for (DefaultMediaPlayerPresenter presenter : presenterList) {
            presenter.callOnPlay(request, playDataModel);
        }
    }
    /**
     * Errors reach presenters the same way play events do, and each presenter decides whether to
     * pass them on to its view.
     */
    public void onError(@NonNull Exception e) {
        for (DefaultMediaPlayerPresenter presenter : presenterList) {
            presenter.callOnError(e);
        }
    }

    @NonNull
    @Override
    protected DefaultMediaPlayerPresenter instantiatePresenter() {
        return new DefaultMediaPlayerPresenter(this);
    }
}
