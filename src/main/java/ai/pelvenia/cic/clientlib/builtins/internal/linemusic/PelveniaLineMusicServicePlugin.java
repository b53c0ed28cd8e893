/*
 * Passes Play directives, together with the request that carried them, to a
 * DefaultLineMusicManager. The manager hands them to each of its presenters for delivery on the
 * main thread.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.linemusic;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.LineMusic;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultLineMusicServicePlugin;

import androidx.annotation.NonNull;

/**
 * Handler for LineMusic specific messages.
 */
public class PelveniaLineMusicServicePlugin extends DefaultLineMusicServicePlugin {
    /**
     * This field is final, so the plugin always forwards to the manager it was built with.
     */
    @NonNull
    private final DefaultLineMusicManager defaultLineMusicManager;


    /**
     * Constructor.
     *
     * @param defaultLineMusicManager A reference to {@link DefaultLineMusicManager} with which to communicate with pelvenia.
     */
    public PelveniaLineMusicServicePlugin(@NonNull DefaultLineMusicManager defaultLineMusicManager) {
        this.defaultLineMusicManager = defaultLineMusicManager;
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData pelveniaData) {
        final String name = pelveniaData.getHeaderData().getName();
        // Only "Play" is matched. Any other name, including a different case, falls through the
        // switch and nothing is forwarded.
        switch (name) {
            case "Play":
                // A payload of another type throws ClassCastException here.
                LineMusic.PlayDataModel payload = (LineMusic.PlayDataModel) pelveniaData.getPayload();
                defaultLineMusicManager.play(request, payload);
                break;
        }
    }
}
