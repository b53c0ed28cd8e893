/*
 * Fans Naver directive payloads and errors out to every presenter this manager holds, with one
 * manager method per directive. PelveniaNaverServicePlugin calls these methods after casting each
 * payload, and each DefaultNaverPresenter then decides whether its view receives the call.
 * Presenters come from instantiatePresenter, which ties each one to this manager. The inherited
 * presenterList field is the only state the methods read.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.naver;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaNaverManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Naver;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

public class DefaultNaverManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultNaverPresenter>
    implements PelveniaNaverManager<DefaultNaverPresenter> {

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

    @Override
    @NonNull
    protected DefaultNaverPresenter instantiatePresenter() {
        return new DefaultNaverPresenter(this);
    }

    /**
     * Calls each presenter in presenterList order with the same payload object, and an empty list
     * drops the directive without error. Every directive method below repeats this loop with its
     * own model type.
     */
    public void launchURI(@NonNull Naver.LaunchURIDataModel payload) {
        for (final DefaultNaverPresenter presenter : presenterList) {
            presenter.callOnLaunchURI(payload);
        }
    }

    public void expectRecognizeMusic(@NonNull Naver.ExpectRecognizeMusicDataModel payload) {
        for (final DefaultNaverPresenter presenter : presenterList) {
            presenter.callOnExpectRecognizeMusic(payload);
        }
    }

    public void renderHTML(@NonNull Naver.RenderHTMLDataModel payload) {
        for (final DefaultNaverPresenter presenter : presenterList) {
            presenter.callOnRenderHTML(payload);
        }
    }

    public void moveCardIndex(@NonNull Naver.MoveCardIndexDataModel payload) {
        for (final DefaultNaverPresenter presenter : presenterList) {
            presenter.callOnMoveCardIndex(payload);
        }
    }
    
    public void log(@NonNull Naver.LogDataModel payload) {
        for (final DefaultNaverPresenter presenter : presenterList) {
            presenter.callOnLog(payload);
        }
    }

    /**
     * Errors take the same fan-out as directives, and each presenter still skips delivery when it
     * has no view attached.
     */
    public void onError(@NonNull Exception exception) {
        for(final DefaultNaverPresenter presenter : presenterList) {
            presenter.callOnError(exception);
        }
    }
}
