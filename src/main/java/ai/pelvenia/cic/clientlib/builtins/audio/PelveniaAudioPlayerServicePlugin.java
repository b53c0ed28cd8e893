/*
 * Routes audio player directives to a DefaultMusicPlayer. getPayloadType says which payload class
 * belongs to Play, StreamDeliver and SynchronizePlaybackState, and leaves every other name to
 * DefaultAudioPlayerServicePlugin. run switches on the directive name and calls the matching
 * player method. Errors reported to the plugin are forwarded to that same player, which is the
 * only state the plugin holds.
 */
package ai.pelvenia.cic.clientlib.builtins.audio;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.builtins.audio.music.DefaultMusicPlayer;
import ai.pelvenia.cic.clientlib.data.PelveniaPayload;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultAudioPlayerServicePlugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PelveniaAudioPlayerServicePlugin extends DefaultAudioPlayerServicePlugin {

    @NonNull
    private DefaultMusicPlayer defaultMusicPlayer;

    public PelveniaAudioPlayerServicePlugin(@NonNull final DefaultMusicPlayer defaultMusicPlayer) {
        this.defaultMusicPlayer = defaultMusicPlayer;
    }

    @Nullable
    @Override
    public Class<? extends PelveniaPayload> getPayloadType(@NonNull final String name) {
        // These three names get the music-service-provider models, which is what run's
        // SynchronizePlaybackState cast relies on. ClearQueue and ExpectReportPlaybackState are
        // left to the superclass, whose mapping must yield the AudioPlayer models that run casts
        // to.
        switch (name) {
            case "Play":
                return DefaultMusicServiceProviderAudioPlayer.PlayDataModel.class;
            case "StreamDeliver":
                return DefaultMusicServiceProviderAudioPlayer.StreamDeliverDataModel.class;
            case "SynchronizePlaybackState":
                return DefaultMusicServiceProviderAudioPlayer.SynchronizePlaybackStateDataModel.class;
            default:
                // Names with no mapping here or in the superclass may come back as null, since the
                // return is nullable.
                return super.getPayloadType(name);
        }
    }

    @Override
    public void onError(@NonNull final Exception exception) {
        // No handling happens here; the player decides what an error means for playback.
        defaultMusicPlayer.onError(exception);
    }

    @Override
    public void run(@NonNull final PelveniaRequest request, @NonNull final PelveniaData pelveniaData) {
        // Names not listed here are ignored. Play and StreamDeliver get the whole PelveniaData. The
        // other cases cast the payload, so the type registered for each name must match the cast,
        // or a ClassCastException is thrown.
        switch (pelveniaData.getHeaderData().getName()) {
            case "Play": {
                defaultMusicPlayer.play(request, pelveniaData);
                break;
            }
            case "ClearQueue": {
                final AudioPlayer.ClearQueueDataModel payload = (AudioPlayer.ClearQueueDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.clearQueue(request, payload);
                break;
            }
            case "StreamDeliver": {
                defaultMusicPlayer.streamDeliver(pelveniaData);
                break;
            }
            // PlayStopped reads no payload and stops the music directly with the flag set to
            // false.
            case "PlayStopped": {
                defaultMusicPlayer.stopMusic(false);
                break;
            }
            case "ExpectReportPlaybackState": {
                final AudioPlayer.ExpectReportPlaybackStateDataModel payload = (AudioPlayer.ExpectReportPlaybackStateDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.expectReportPlaybackState(payload);
                break;
            }
            case "SynchronizePlaybackState": {
                final DefaultMusicServiceProviderAudioPlayer.SynchronizePlaybackStateDataModel payload = (DefaultMusicServiceProviderAudioPlayer.SynchronizePlaybackStateDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.synchronizePlaybackState(payload);
                break;
            }
        }
    }

}
