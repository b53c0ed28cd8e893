package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Interface for a Pelvenia presenter.
 * Each presenter should be NON-SINGLETON instance for itself by {@link PelveniaPresenterManager}
 * @param <T> Pelvenia view type
 */
public interface PelveniaPresenter<T extends PelveniaPresenter.PelveniaView> {

    /**
     * Empty base interface for Pelvenia view.
     */
    interface PelveniaView {

    }

    /**
     * Get current namespace from this presenter.
     * @return namespace
     *
     * @deprecated use {@link #getPelveniaServiceType()} instead of {@link #getNamespace()}
     */
    @Deprecated
    @NonNull
    PelveniaNamespace getNamespace();

    /**
     * Get current Pelvenia service type from this presenter.
     * @return Pelvenia service type
     */
    @NonNull
    PelveniaServiceType getPelveniaServiceType();

    /**
     * Assign view to this presenter.
     * @param pelveniaView Pelvenia view
     */
    @MainThread
    void attachView(@NonNull T pelveniaView);

    /**
     * Detach current view, so the current view is not attached to presenter.
     */
    @MainThread
    void detachView();

    /**
     * Try to free current presenter. Any listener should be removed when this method is called.
     */
    @MainThread
    void destroyPresenter();


    /**
     * Generic interface for Pelvenia presenter manager.
     * @param <U> type of presenter
     */
    interface PelveniaPresenterManager<U extends PelveniaPresenter> {

        /**
         * Get namespace of this presenter manager.
         * @return namespace of the presenter
         *
         * @deprecated use {@link #getPelveniaServiceType()} instead of {@link #getNamespace()}
         */
        @Deprecated
        @NonNull
        PelveniaNamespace getNamespace();

        /**
         * Get Pelvenia service type of this presenter manager.
         * @return Pelvenia service type of the presenter
         */
        @NonNull
        PelveniaServiceType getPelveniaServiceType();

        /**
         * Create new instance of Pelvenia presenter
         * @return non-singleton instance of presenter
         */
        @NonNull
        U createPresenter();

        /**
         * Trying to release given presenter
         * @param presenter pelvenia presenter required to release
         */
        void destroyPresenter(@NonNull U presenter);
    }
}
