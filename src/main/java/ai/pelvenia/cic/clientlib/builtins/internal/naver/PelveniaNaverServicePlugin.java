/*
 * Receives Naver directives from the plugin framework and routes each one to DefaultNaverManager
 * by its header name. The payload is cast to the model type that the name implies. Errors reported
 * to the plugin go to the manager's onError, which fans them out to the presenters.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.naver;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.Naver;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultNaverServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaNaverServicePlugin extends DefaultNaverServicePlugin {

    /**
     * The manager that every directive and error is forwarded to. It is set once in the
     * constructor and never replaced.
     */
    @NonNull
    private final DefaultNaverManager defaultNaverManager;

    public PelveniaNaverServicePlugin(@NonNull DefaultNaverManager defaultNaverManager) {
        this.defaultNaverManager = defaultNaverManager;
    }

    @Override
    public void onError(@NonNull Exception exception) {
        defaultNaverManager.onError(exception);
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData pelveniaData) {
        // Matching uses the exact, case-sensitive string, and the request argument is not passed
        // on. For example, "RenderHTML" casts the payload to RenderHTMLDataModel and calls
        // renderHTML, while "renderhtml" falls to default and is ignored. A null name throws
        // NullPointerException from the switch.
        switch (pelveniaData.getHeaderData().getName()) {
            case "LaunchURI":
                // The cast assumes the payload's runtime type matches the header name. A mismatch
                // throws ClassCastException out of run before the manager is called, and the same
                // holds for every case.
                Naver.LaunchURIDataModel launchURIPayload = (Naver.LaunchURIDataModel) pelveniaData.getPayload();
                defaultNaverManager.launchURI(launchURIPayload);
                break;
            case "ExpectRecognizeMusic":
                Naver.ExpectRecognizeMusicDataModel expectRecognizeMusicPayload = (Naver.ExpectRecognizeMusicDataModel) pelveniaData.getPayload();
                defaultNaverManager.expectRecognizeMusic(expectRecognizeMusicPayload);
                break;
            case "RenderHTML":
                Naver.RenderHTMLDataModel renderHTMLPayload = (Naver.RenderHTMLDataModel) pelveniaData.getPayload();
                defaultNaverManager.renderHTML(renderHTMLPayload);
                break;
            case "MoveCardIndex":
                Naver.MoveCardIndexDataModel moveCardIndexPayload = (Naver.MoveCardIndexDataModel) pelveniaData.getPayload();
                defaultNaverManager.moveCardIndex(moveCardIndexPayload);
                break;
            case "Log":
                Naver.LogDataModel logDataModel = (Naver.LogDataModel) pelveniaData.getPayload();
                defaultNaverManager.log(logDataModel);
                break;
            default:
                break;
        }
    }
}
