/*
 * Routes music recognizer directives to DefaultMusicRecognizerManager by the header name, casting
 * each payload to the data model that name implies before calling the matching manager method.
 */
package ai.pelvenia.cic.clientlib.builtins.musicrecognizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.builtins.internal.util.Logger;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.MusicRecognizer;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultMusicRecognizerServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaMusicRecognizerServicePlugin extends DefaultMusicRecognizerServicePlugin {
    private final static String TAG = "Pelvenia.core." + PelveniaMusicRecognizerServicePlugin.class.getSimpleName();

    @NonNull
    private final DefaultMusicRecognizerManager defaultMusicRecognizerManager;

    public PelveniaMusicRecognizerServicePlugin(
        @NonNull final DefaultMusicRecognizerManager defaultMusicRecognizerManager) {
        this.defaultMusicRecognizerManager = defaultMusicRecognizerManager;
    }

    @Override
    public void run(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
        // Read once because StopCapture also needs the header for its dialog request id and
        // unknown names are logged with it.
        final String name = pelveniaData.getHeaderData().getName();

        switch (name) {
            // The cases have no braces, so the three locals share the switch scope and need
            // distinct names.
            case "ExpectMusic":
                final MusicRecognizer.ExpectMusicDataModel expectMusicDataModel =
                    (MusicRecognizer.ExpectMusicDataModel) pelveniaData.getPayload();
                defaultMusicRecognizerManager.expectMusic(expectMusicDataModel);
                break;
            case "RenderFailure":
                final MusicRecognizer.RenderFailureDataModel renderFailureDataModel =
                    (MusicRecognizer.RenderFailureDataModel) pelveniaData.getPayload();
                defaultMusicRecognizerManager.renderFailure(renderFailureDataModel);
                break;
            // The header's dialog request id goes along so the manager stops capture only when it
            // matches, and only then is the payload passed on to presenters.
            case "StopCapture":
                final MusicRecognizer.StopCaptureDataModel stopCaptureDataModel =
                    (MusicRecognizer.StopCaptureDataModel) pelveniaData.getPayload();
                defaultMusicRecognizerManager.stopCapture(pelveniaData.getHeaderData().getDialogRequestId(), stopCaptureDataModel);
                break;
            default:
                // Logger.e writes nothing while Logger's DEBUG_ENABLE is false, so with its
                // release switch set an unknown name leaves no trace; nothing is thrown either.
                Logger.e(TAG, "Unknown name=" + name);
                break;
        }
    }
}
