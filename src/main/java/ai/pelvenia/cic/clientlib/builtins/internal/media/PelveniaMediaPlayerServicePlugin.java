/*
 * Passes incoming MediaPlayer directives to DefaultMediaPlayerManager. For a "Play" directive, run
 * casts the payload to MediaPlayer.PlayDataModel and hands it, with the request, to the manager's
 * play. onError forwards exceptions to the manager's onError.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.media;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.MediaPlayer;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultMediaPlayerServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaMediaPlayerServicePlugin extends DefaultMediaPlayerServicePlugin {

    @NonNull
    private final DefaultMediaPlayerManager defaultMediaPlayerManager;

    public PelveniaMediaPlayerServicePlugin(@NonNull DefaultMediaPlayerManager defaultMediaPlayerManager) {
        this.defaultMediaPlayerManager = defaultMediaPlayerManager;
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData data) {
        String name = data.getHeaderData().getName();
        // Any name other than "Play" matches no case and is ignored. A payload that is not a
        // PlayDataModel makes the cast throw ClassCastException before the manager is called.
        switch (name) {
            case "Play":
                MediaPlayer.PlayDataModel playDataModel = (MediaPlayer.PlayDataModel)data.getPayload();
                defaultMediaPlayerManager.play(request, playDataModel);
                break;
        }
    }

    @Override
    public void onError(@NonNull Exception e) {
        defaultMediaPlayerManager.onError(e);
    }
}
