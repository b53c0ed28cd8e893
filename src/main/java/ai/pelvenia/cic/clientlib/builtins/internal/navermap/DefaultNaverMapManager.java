/*
 * Holds NaverMap presenters and passes errors to each of them. It has no directive methods, so
 * errors are the only thing it delivers.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.navermap;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaNaverMapManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;

import androidx.annotation.NonNull;

public class DefaultNaverMapManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultNaverMapPresenter>
    implements PelveniaNaverMapManager<DefaultNaverMapPresenter> {

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.NaverMap;
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.PelveniaAuto;
    }

    @Override
    @NonNull
    protected DefaultNaverMapPresenter instantiatePresenter() {
        return new DefaultNaverMapPresenter(this);
    }

    /**
     * Loops over presenterList in order, so an empty list means the error reaches no one. Each
     * presenter still drops the error when it has no view.
     */
    public void onError(@NonNull Exception exception) {
        for(final DefaultNaverMapPresenter presenter : presenterList) {
            presenter.callOnError(exception);
        }
    }

}
