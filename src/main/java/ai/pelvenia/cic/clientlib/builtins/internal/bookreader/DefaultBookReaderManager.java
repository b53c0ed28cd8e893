/*
 * Manages the BookReader presenters and fans each reported error out to every presenter in the
 * inherited presenter list. It identifies itself by the BookReader service type and namespace, and
 * creates presenters that hold a back-reference to it.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.bookreader;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaBookReaderManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

public class DefaultBookReaderManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultBookReaderPresenter>
        implements PelveniaBookReaderManager<DefaultBookReaderPresenter> {

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.BookReader;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.BookReader;
    }

    @NonNull
    @Override
    protected DefaultBookReaderPresenter instantiatePresenter() {
        return new DefaultBookReaderPresenter(this);
    }

    /**
     * Called by the service plugin. With no presenters nothing happens, and presenters without a
     * view skip the error in callOnError.
     */
    public void onError(@NonNull Exception e) {
        for (DefaultBookReaderPresenter presenter : this.presenterList) {
            presenter.callOnError(e);
        }
    }
}
