/*
 * Maps playback-control directives to actions on a DefaultMusicPlayer, and uses a
 * PlaybackControllerManager for stop requests that do not target the audio player. run reads the
 * directive name from the header and switches on it. Most commands are accepted in both a
 * lowercase and a capitalized spelling, while the Expect commands and the repeat-mode commands
 * accept only the capitalized form. Commands that carry data cast the payload to the matching
 * PlaybackController model before calling the player, so the parsed payload type must agree with
 * the name. Unknown names change nothing.
 */
package ai.pelvenia.cic.clientlib.builtins.audio;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.builtins.audio.music.DefaultMusicPlayer;
import ai.pelvenia.cic.clientlib.builtins.internal.audio.PlaybackControllerManager;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.PlaybackController;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultPlaybackControllerServicePlugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class PelveniaPlaybackControllerServicePlugin extends DefaultPlaybackControllerServicePlugin {

    private static final String TAG = "Pelvenia.builtin." + PelveniaPlaybackControllerServicePlugin.class.getSimpleName();

    @NonNull
    private final DefaultMusicPlayer defaultMusicPlayer;

    @NonNull
    private final PlaybackControllerManager playbackControllerManager;

    /**
     * Both collaborators come from the caller, so one player instance can also serve other
     * plugins.
     */
    public PelveniaPlaybackControllerServicePlugin(@NonNull final DefaultMusicPlayer defaultMusicPlayer,
                                                @NonNull final PlaybackControllerManager playbackControllerManager) {
        this.defaultMusicPlayer = defaultMusicPlayer;
        this.playbackControllerManager = playbackControllerManager;
    }

    @Override
    public void run(@NonNull final PelveniaRequest request, @NonNull final PelveniaData pelveniaData) {
        final String name = pelveniaData.getHeaderData().getName();
        // Matching is exact per label: "Stop" and "stop" both match, but "STOP" or
        // "turnOnRepeatMode" fall to the default branch.
        switch (name) {
            case "stop":
            case "Stop": {
                // Stop only the music player when the directive targets the AudioPlayer namespace.
                final PlaybackController.StopDirectiveDataModel payload = (PlaybackController.StopDirectiveDataModel) pelveniaData.getPayload();
                // A stop with a null target, or one naming any other namespace, skips this branch
                // and reaches the manager. The break inside the if keeps an AudioPlayer stop from
                // also stopping through the manager.
                if (payload.getTarget() != null && TextUtils.equals(payload.getTarget().getNamespace(), PelveniaNamespace.AudioPlayer.getValue())) {
                    defaultMusicPlayer.stopMusic(false);
                    break;
                }

                // Other stop cases.
                playbackControllerManager.stop();
                break;
            }
            case "next":
            case "Next": {
                // Next, Previous, Replay, Pause and Resume read no payload; they act on whatever
                // the player currently holds.
                defaultMusicPlayer.playNext();
                break;
            }
            case "TurnOnRepeatMode": {
                defaultMusicPlayer.turnOnRepeatMode();
                break;
            }
            case "TurnOffRepeatMode": {
                defaultMusicPlayer.turnOffRepeatMode();
                break;
            }
            case "pause":
            case "Pause": {
                defaultMusicPlayer.pauseMusic();
                break;
            }
            case "previous":
            case "Previous": {
                defaultMusicPlayer.playPrevious();
                break;
            }
            case "replay":
            case "Replay": {
                defaultMusicPlayer.replay();
                break;
            }
            case "navigate":
            case "Navigate": {
                // Like Stop, Navigate reads its payload, and the cast throws ClassCastException if
                // the parsed payload is not a NavigateDataModel.
                final PlaybackController.NavigateDataModel payload = (PlaybackController.NavigateDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.navigate(payload);
                break;
            }
            case "resume":
            case "Resume": {
                defaultMusicPlayer.resumeMusic();
                break;
            }

            // The Expect commands only hand their payload to the player; what is done with it is
            // decided by DefaultMusicPlayer.
            case "ExpectNextCommand": {
                final PlaybackController.ExpectNextCommandDataModel payload = (PlaybackController.ExpectNextCommandDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.expectNextCommand(payload);
                break;
            }
            case "ExpectPauseCommand": {
                final PlaybackController.ExpectPauseCommandDataModel payload = (PlaybackController.ExpectPauseCommandDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.expectPauseCommand(payload);
                break;
            }
            case "ExpectPreviousCommand": {
                final PlaybackController.ExpectPreviousCommandDataModel payload = (PlaybackController.ExpectPreviousCommandDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.expectPreviousCommand(payload);
                break;
            }
            case "ExpectResumeCommand": {
                final PlaybackController.ExpectResumeCommandDataModel payload = (PlaybackController.ExpectResumeCommandDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.expectResumeCommand(payload);
                break;
            }
            case "ExpectStopCommand": {
                final PlaybackController.ExpectStopCommandDataModel payload = (PlaybackController.ExpectStopCommandDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.expectStopCommand(payload);
                break;
            }
            // SetRepeatMode carries the mode in its payload, unlike TurnOnRepeatMode and
            // TurnOffRepeatMode, which take none.
            case "SetRepeatMode": {
                final PlaybackController.SetRepeatModeDataModel payload = (PlaybackController.SetRepeatModeDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.setRepeatMode(payload);
                break;
            }
            case "ExpectPlayCommand": {
                final PlaybackController.ExpectPlayCommandDataModel payload = (PlaybackController.ExpectPlayCommandDataModel) pelveniaData.getPayload();
                defaultMusicPlayer.expectPlayCommand(payload);
                break;
            }

            // Mute and volume commands also go to the music player, not to the manager.
            case "mute":
            case "Mute": {
                defaultMusicPlayer.muteVolume();
                break;
            }
            case "unmute":
            case "Unmute": {
                defaultMusicPlayer.unmuteVolume();
                break;
            }
            case "volumeUp":
            case "VolumeUp": {
                defaultMusicPlayer.volumeUp();
                break;
            }
            case "volumeDown":
            case "VolumeDown": {
                defaultMusicPlayer.volumeDown();
                break;
            }

            // Any other name leaves both the player and the manager untouched.
            default:
                final String message = "Unknown name=" + name;
                break;
        }
    }

}
