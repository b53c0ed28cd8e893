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
 * Manager for LineMusic messages. This is subscribed to by {@link DefaultLineMusicPresenter}
 */
public class DefaultLineMusicManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultLineMusicPresenter> implements PelveniaLineMusicManager<DefaultLineMusicPresenter> {
    /**
     * LineMusic reports a public service type, while LineApp reports a private one.
     */
    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.LineMusic;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.LineMusic;
    }

    /**
     * Each new presenter is bound to this manager through its constructor.
     */
    @Override
    @NonNull
    protected DefaultLineMusicPresenter instantiatePresenter() {
        return new DefaultLineMusicPresenter(this);
    }


    /**
     * Forwards the message to a method in {@link DefaultLineMusicPresenter} for delivery to the end user.
     *
     * @param pelveniaRequest  PelveniaRequest that was received.
     * @param playDataModel DataModel which brought this directive.
     * @see LineMusic.PlayDataModel
     * @see PelveniaRequest
     */
    public void play(@NonNull PelveniaRequest pelveniaRequest, @NonNull LineMusic.PlayDataModel playDataModel) {
        // The request is passed along with the payload, so views receive both. Every presenter in
        // presenterList is called in order, and an empty list drops the directive.
        for (DefaultLineMusicPresenter presenter : presenterList) {
            presenter.callOnPlay(pelveniaRequest, playDataModel);
        }
    }

}
