/*
 * NaverMap plugin that holds a DefaultNaverMapManager and forwards errors reported to the plugin
 * into that manager's onError.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.navermap;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultNaverMapServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaNaverMapServicePlugin extends DefaultNaverMapServicePlugin {
    private final static String TAG = "Pelvenia.builtin." + PelveniaNaverMapServicePlugin.class.getSimpleName();

    /**
     * Set once in the constructor. Errors are the only thing this class passes to it.
     */
    @NonNull
    private final DefaultNaverMapManager defaultNaverMapManager;

    public PelveniaNaverMapServicePlugin(@NonNull DefaultNaverMapManager defaultNaverMapManager) {
        this.defaultNaverMapManager = defaultNaverMapManager;
    }

    @Override
    public void onError(@NonNull Exception exception) {
        defaultNaverMapManager.onError(exception);
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData pelveniaData) {
    }
}
