package ai.pelvenia.cic.clientlib.api.clovainterface;

import ai.pelvenia.cic.clientlib.data.models.PelveniaData;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * Callback interface for Pelvenia directive event.
 */
public interface PelveniaResponseCallback {

    /**
     * Called when the request is accepted on running.
     * @param request Pelvenia request which was contains this callback.
     */
    @MainThread
    void onStart(@NonNull PelveniaRequest request);

    /**
     * On processing, this method can be called zero to multiple times.
     * @param request Pelvenia request which was contains this callback.
     * @param directive PelveniaData models on running process.
     */
    @MainThread
    void onProgress(@NonNull PelveniaRequest request, @NonNull PelveniaData directive);

    /**
     * Called when response come from the service has been ended
     * @param request Pelvenia request which was contains this callback.
     * @param directiveList Directive list which was generated from request.
     */
    @MainThread
    void onComplete(@NonNull PelveniaRequest request, @NonNull List<PelveniaData> directiveList);

    /**
     * Called when an error is occurred.
     * @param request Pelvenia request which was contains this callback.
     * @param throwable Error model.
     */
    @MainThread
    void onError(@NonNull PelveniaRequest request, @NonNull Throwable throwable);
}
