package ai.pelvenia.cic.clientlib.internal.audio;

import ai.pelvenia.cic.clientlib.api.audio.RepeatPlayMode;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.data.PelveniaPayload;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.data.models.Pelvenia;
import ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer;
import ai.pelvenia.cic.clientlib.data.models.PlaybackController;
import ai.pelvenia.cic.clientlib.data.models.TemplateRuntime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns playback and user actions into events sent through the shared PelveniaEventClient. It holds
 * no other state. Each public method sends at most one event, and only requestStream and
 * sendReportPlaybackState can send none.
 */
public class MusicEventClient {

    private static final String TAG = "Pelvenia.core.audioplayer." + MusicEventClient.class.getSimpleName();

    @NonNull
    private final PelveniaEventClient pelveniaEventClient;

    /**
     * Constructor
     * @param pelveniaEventClient A PelveniaEventClient instance
     */
    public MusicEventClient(@NonNull final PelveniaEventClient pelveniaEventClient) {
        this.pelveniaEventClient = pelveniaEventClient;
    }

    /**
     * Sends only to the AudioPlayer namespace. Events for other namespaces call pelveniaEventClient
     * directly.
     */
    private void sendAudioPlayerEvent(@NonNull String eventName, @NonNull PelveniaPayload payload) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.AudioPlayer, eventName, payload);
    }

    /**
     * A command issued event when just before playing next music
     */
    public void requestNextCommandIssued() {
        // The command source is fixed to the AudioPlayer namespace and the first field is left
        // null. This sets it apart from sendNextCommandIssued, which forwards whatever model the
        // caller built.
        pelveniaEventClient.sendRequest(PelveniaNamespace.PlaybackController,
                "NextCommandIssued",
                new PlaybackController.NextCommandIssuedDataModel(null,
                new PlaybackController.CommandSource(AudioPlayer.NameSpace)));
    }

    /**
     * The latter part of the music playlist
     * @param basePlayDataModel Play request information
     */
    public void requestNextMusicPlayList(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel) {
        // Reads getStream() rather than currentStream(), which the playback reports use. Both the
        // tap id and the next cursor come from that stream. The last payload field is always null.
        AudioPlayer.BaseAudioStream audioStream = basePlayDataModel.getAudioItem().getStream();
        pelveniaEventClient.sendRequest(PelveniaNamespace.Pelvenia,
                "MusicLoadMoreRequested",
                new Pelvenia.MusicLoadMoreRequestedDataModel(
                        audioStream.getP3TapId(),
                        audioStream.getP3TapNextCursor(),
                        null));
    }

    /**
     * A command issued event when just before playing the previous music
     */
    public void requestPreviousCommandIssued() {
        // Same fixed AudioPlayer source and null first field as requestNextCommandIssued.
        pelveniaEventClient.sendRequest(PelveniaNamespace.PlaybackController,
                "PreviousCommandIssued",
                new PlaybackController.PreviousCommandIssuedDataModel(null,
                new PlaybackController.CommandSource(AudioPlayer.NameSpace)));
    }

    /**
     * An event requesting the stream of the music to play
     * @param basePlayDataModel Play request information
     * @param handOverContext Handover information
     */
    public void requestStream(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel, @Nullable AudioPlayer.HandoverContext handOverContext) {
        AudioPlayer.BaseStreamRequestedDataModel baseStreamRequestedDataModel;
        // This is checked before AudioPlayer.PlayDataModel. If a provider model also matches the
        // generic type, it still gets the provider-specific payload rather than the generic one.
        if (basePlayDataModel instanceof DefaultMusicServiceProviderAudioPlayer.PlayDataModel) {
            DefaultMusicServiceProviderAudioPlayer.PlayDataModel playDataModel = (DefaultMusicServiceProviderAudioPlayer.PlayDataModel)basePlayDataModel;
            DefaultMusicServiceProviderAudioPlayer.AudioItem audioItem = playDataModel.getAudioItem();
            DefaultMusicServiceProviderAudioPlayer.AudioStream audioStream = audioItem.getStream();
            baseStreamRequestedDataModel = new DefaultMusicServiceProviderAudioPlayer.StreamRequestedDataModel(
                    audioItem.getAudioItemId(),
                    audioStream,
                    handOverContext);
        } else if (basePlayDataModel instanceof AudioPlayer.PlayDataModel) {
            AudioPlayer.PlayDataModel playDataModel = (AudioPlayer.PlayDataModel)basePlayDataModel;
            AudioPlayer.AudioItem audioItem = playDataModel.getAudioItem();
            AudioPlayer.AudioStream audioStream = audioItem.getStream();
            baseStreamRequestedDataModel = new AudioPlayer.StreamRequestedDataModel(
                    audioItem.getAudioItemId(),
                    audioStream,
                    handOverContext);
        } else {
            // unknown
            return;
        }
        // Reached only when one of the two known model types matched. Any other BasePlayDataModel
        // returns above and sends nothing, and the caller gets no sign of it.
        sendAudioPlayerEvent("StreamRequested", baseStreamRequestedDataModel);
    }

    /**
     * An event for the user to select favorite button
     * @param audioItemId Identifier of the music under play
     */
    public void sendFavoriteCommandIssued(@NonNull String audioItemId) {
        // The TemplateRuntime namespace is shared with the like, unlike and unfavorite commands.
        pelveniaEventClient.sendRequest(PelveniaNamespace.TemplateRuntime,
                "FavoriteCommandIssued",
                new TemplateRuntime.FavoriteCommandIssuedDataModel(audioItemId));
    }

    /**
     * Music Preferences: Event for the user to state their preference of enjoying listening
     * @param audioItemId Identifier of the music under play
     */
    public void sendLikeCommandIssued(@NonNull String audioItemId) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.TemplateRuntime,
                "LikeCommandIssued",
                new TemplateRuntime.LikeCommandIssuedDataModel(audioItemId));
    }

    /**
     * An event that disables the music when requested by the user
     * @param audioItemId Identifier of the music under play
     */
    public void sendMarkDislike(@NonNull String audioItemId) {
        // Goes to the Pelvenia namespace, not TemplateRuntime like LikeCommandIssued. The first
        // payload field is always null.
        pelveniaEventClient.sendRequest(PelveniaNamespace.Pelvenia,
                "MusicDislikeTrackRequested",
                new Pelvenia.MusicDislikeTrackRequestedDataModel(null, audioItemId));
    }

    /**
     * An event that requests to enable the music when requested by the user
     * @param audioItemId Identifier of the music under play
     */
    public void sendMarkLike(@NonNull String audioItemId) {
        // Same Pelvenia namespace and null first field as sendMarkDislike.
        pelveniaEventClient.sendRequest(PelveniaNamespace.Pelvenia,
                "MusicLikeTrackRequested",
                new Pelvenia.MusicLikeTrackRequestedDataModel(null, audioItemId));
    }

    /**
     * A command issued event when user requests to play the next music directly
     * @param nextCommandIssuedDataModel API message {@link ai.pelvenia.cic.clientlib.data.models.PlaybackController.NextCommandIssuedDataModel}
     */
    public void sendNextCommandIssued(@NonNull PlaybackController.NextCommandIssuedDataModel nextCommandIssuedDataModel) {
        // Caller-built models are forwarded unchanged. Only the namespace and the event name are
        // fixed here.
        pelveniaEventClient.sendRequest(PelveniaNamespace.PlaybackController, "NextCommandIssued", nextCommandIssuedDataModel);
    }

    /**
     * A command issued event when user requests to pause which will lead to playback paused as a result
     * @param pauseCommandIssuedDataModel API message {@link PlaybackController.PauseCommandIssuedDataModel}
     */
    public void sendPauseCommandIssued(@NonNull PlaybackController.PauseCommandIssuedDataModel pauseCommandIssuedDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.PlaybackController, "PauseCommandIssued", pauseCommandIssuedDataModel);
    }

    /**
     * A command issued event when user requests to play which will lead to playback started as a result
     * @param playCommandIssuedDataModel API message {@link PlaybackController.PlayCommandIssuedDataModel}
     */
    public void sendPlayCommandIssued(@NonNull PlaybackController.PlayCommandIssuedDataModel playCommandIssuedDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.PlaybackController, "PlayCommandIssued", playCommandIssuedDataModel);
    }

    /**
     * Music Playback Error Event: When an error occurs during music playback
     * @param basePlayDataModel Play request information
     * @param offsetInMilliseconds Current playback time (milliseconds)
     * @param errorCode Error type
     * @param message Error message
     */
    public void sendPlayFailed(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel, long offsetInMilliseconds,
                               @NonNull AudioPlayer.PlayFailedDataModel.ErrorCode errorCode, @Nullable String message) {
        // The token comes from currentStream(), so the failure is tied to the stream in use at
        // that moment. The message may be null and is passed through as given.
        String token = basePlayDataModel.getAudioItem().currentStream().getToken();
        AudioPlayer.PlayFailedDataModel playFailedDataModel = new AudioPlayer.PlayFailedDataModel(token, offsetInMilliseconds, errorCode, message);
        sendAudioPlayerEvent("PlayFailed", playFailedDataModel);
    }

    /**
     * Event that posts when music playback is complete
     * @param basePlayDataModel API message {@link ai.pelvenia.cic.clientlib.data.models.AudioPlayer.PlayDataModel}
     * @param offsetInMilliseconds Current playback time (milliseconds)
     */
    public void sendPlayFinished(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel, long offsetInMilliseconds) {
        // Every playback report below follows the same shape: the token of currentStream() plus
        // the caller's offset. The reports differ only in payload class and event name.
        AudioPlayer.BaseAudioStream baseAudioStream = basePlayDataModel.getAudioItem().currentStream();
        String token = baseAudioStream.getToken();
        AudioPlayer.PlayFinishedDataModel playFinishedDataModel = new AudioPlayer.PlayFinishedDataModel(token, offsetInMilliseconds);
        sendAudioPlayerEvent("PlayFinished", playFinishedDataModel);
    }

    /**
     * Music Playback Pause Event: When music playback pause is requested via API/button
     * @param basePlayDataModel Play request information
     * @param offsetInMilliseconds Current playback time (milliseconds)
     */
    public void sendPlayPaused(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel, long offsetInMilliseconds) {
        AudioPlayer.BaseAudioStream baseAudioStream = basePlayDataModel.getAudioItem().currentStream();
        String token = baseAudioStream.getToken();
        AudioPlayer.PlayPausedDataModel playPausedDataModel = new AudioPlayer.PlayPausedDataModel(token, offsetInMilliseconds);
        sendAudioPlayerEvent("PlayPaused", playPausedDataModel);
    }

    /**
     * Music Playback Restart Event: When music playback restart is requested via API/button
     * @param basePlayDataModel Play request information
     * @param offsetInMilliseconds Current playback time (milliseconds)
     */
    public void sendPlayResumed(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel, long offsetInMilliseconds) {
        AudioPlayer.BaseAudioStream baseAudioStream = basePlayDataModel.getAudioItem().currentStream();
        String token = baseAudioStream.getToken();
        AudioPlayer.PlayResumedDataModel playResumedDataModel = new AudioPlayer.PlayResumedDataModel(token, offsetInMilliseconds);
        sendAudioPlayerEvent("PlayResumed", playResumedDataModel);
    }

    /**
     * Music Playback Start Event: When music playback start is requested via API/button
     * @param basePlayDataModel Play request information
     * @param offsetInMilliseconds Current playback time (milliseconds)
     */
    public void sendPlayStarted(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel, long offsetInMilliseconds) {
        AudioPlayer.BaseAudioStream baseAudioStream = basePlayDataModel.getAudioItem().currentStream();
        String token = baseAudioStream.getToken();
        AudioPlayer.PlayStartedDataModel playStartedDataModel = new AudioPlayer.PlayStartedDataModel(token, offsetInMilliseconds);
        sendAudioPlayerEvent("PlayStarted", playStartedDataModel);
    }

    /**
     * Music Playback Stopped Event: When music playback stopped is requested via API/button
     * @param basePlayDataModel Play request information
     * @param offsetInMilliseconds Current playback time (milliseconds)
     */
    public void sendPlayStopped(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel, long offsetInMilliseconds) {
        AudioPlayer.BaseAudioStream baseAudioStream = basePlayDataModel.getAudioItem().currentStream();
        String token = baseAudioStream.getToken();
        AudioPlayer.PlayStoppedDataModel playStoppedDataModel = new AudioPlayer.PlayStoppedDataModel(token, offsetInMilliseconds);
        sendAudioPlayerEvent("PlayStopped", playStoppedDataModel);
    }

    /**
     * Music Playback Queue Cancel Event: Event to report that the playlist has been reset
     * @param audioItemId Identifier of the music under play
     */
    public void sendPlaybackQueueCleared(@NonNull String audioItemId) {
        // Sent directly, but with the same AudioPlayer namespace that sendAudioPlayerEvent uses.
        pelveniaEventClient.sendRequest(PelveniaNamespace.AudioPlayer,
                "PlaybackQueueCleared",
                new AudioPlayer.PlaybackQueueClearedDataModel(audioItemId));
    }

    /**
     * A command issued event when user requests to play the previous music directly
     * @param previousCommandIssuedDataModel API message {@link PlaybackController.PreviousCommandIssuedDataModel}
     */
    public void sendPreviousCommandIssued(@NonNull PlaybackController.PreviousCommandIssuedDataModel previousCommandIssuedDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.PlaybackController, "PreviousCommandIssued", previousCommandIssuedDataModel);
    }

    /**
     * Playback report when the report delay has passed
     * @param basePlayDataModel Play request information
     * @param offsetInMilliseconds Current playback time (milliseconds)
     */
    public void sendProgressReportDelayPassed(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel, long offsetInMilliseconds) {
        // Same token and offset shape as the other playback reports. Only the payload class and
        // the event name differ.
        AudioPlayer.BaseAudioStream baseAudioStream = basePlayDataModel.getAudioItem().currentStream();
        String token = baseAudioStream.getToken();
        AudioPlayer.ProgressReportDelayPassedDataModel progressReportDelayPassedDataModel =
                new AudioPlayer.ProgressReportDelayPassedDataModel(token, offsetInMilliseconds);
        sendAudioPlayerEvent("ProgressReportDelayPassed", progressReportDelayPassedDataModel);
    }

    /**
     * Playback interval event post
     * @param basePlayDataModel Play request information
     * @param offsetInMilliseconds Current playback time (milliseconds)
     */
    public void sendProgressReportIntervalPassed(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel, long offsetInMilliseconds) {
        AudioPlayer.BaseAudioStream baseAudioStream = basePlayDataModel.getAudioItem().currentStream();
        String token = baseAudioStream.getToken();
        AudioPlayer.ProgressReportIntervalPassedDataModel progressReportIntervalPassedDataModel =
                new AudioPlayer.ProgressReportIntervalPassedDataModel(token, offsetInMilliseconds);
        sendAudioPlayerEvent("ProgressReportIntervalPassed", progressReportIntervalPassedDataModel);
    }

    /**
     * Post a playback event at a certain point in time
     * @param basePlayDataModel Play request information
     * @param offsetInMilliseconds Current playback time (milliseconds)
     */
    public void sendProgressReportPositionPassed(@NonNull AudioPlayer.BasePlayDataModel basePlayDataModel, long offsetInMilliseconds) {
        AudioPlayer.BaseAudioStream baseAudioStream = basePlayDataModel.getAudioItem().currentStream();
        String token = baseAudioStream.getToken();
        AudioPlayer.ProgressReportPositionPassedDataModel progressReportPositionPassedDataModel =
                new AudioPlayer.ProgressReportPositionPassedDataModel(token, offsetInMilliseconds);
        sendAudioPlayerEvent("ProgressReportPositionPassed", progressReportPositionPassedDataModel);
    }

    /**
     * Command issued for repeating just before playing music
     * @param replayCommandIssuedDataModel API message {@link ai.pelvenia.cic.clientlib.data.models.PlaybackController.ReplayCommandIssuedDataModel}
     */
    public void sendReplayCommandIssued(@NonNull PlaybackController.ReplayCommandIssuedDataModel replayCommandIssuedDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.PlaybackController, "ReplayCommandIssued", replayCommandIssuedDataModel);
    }

    /**
     * An event to report the current status of the music
     * @param basePlayDataModel Play request information (may be null)
     * @param playerState Playback status
     * @param repeatPlayMode playlist repetition mode
     * @param offsetInMilliseconds Current playback time (milliseconds)
     * @param durationInMilliseconds Playback length (milliseconds)
     */
    public void sendReportPlaybackState(@Nullable AudioPlayer.BasePlayDataModel basePlayDataModel, @NonNull String playerState,
                                        @NonNull RepeatPlayMode repeatPlayMode, long offsetInMilliseconds, long durationInMilliseconds) {
        // A null model still produces a report, with token and stream left null, so only state,
        // offset, duration and repeat mode are sent. A non-null model of any type other than the
        // two below sends nothing.
        if (basePlayDataModel == null) {
            // noinspection boxing
            pelveniaEventClient.sendRequest(PelveniaNamespace.AudioPlayer,
                    "ReportPlaybackState",
                    new DefaultMusicServiceProviderAudioPlayer.ReportPlaybackStateDataModel(
                            playerState,
                            offsetInMilliseconds,
                            durationInMilliseconds,
                            null,
                            repeatPlayMode.getContextRepeatModeValue(),
                            null));
        } else if (basePlayDataModel instanceof DefaultMusicServiceProviderAudioPlayer.PlayDataModel) {
            // The provider type is tested before the generic one, for the same reason as in
            // requestStream. Both branches send the same fields but wrap them in different payload
            // classes.
            DefaultMusicServiceProviderAudioPlayer.PlayDataModel playDataModel = (DefaultMusicServiceProviderAudioPlayer.PlayDataModel)basePlayDataModel;
            DefaultMusicServiceProviderAudioPlayer.AudioStream audioStream = playDataModel.getAudioItem().getStream();
            // noinspection boxing
            pelveniaEventClient.sendRequest(PelveniaNamespace.AudioPlayer,
                    "ReportPlaybackState",
                    new DefaultMusicServiceProviderAudioPlayer.ReportPlaybackStateDataModel(
                            playerState,
                            offsetInMilliseconds,
                            durationInMilliseconds,
                            audioStream.getToken(),
                            repeatPlayMode.getContextRepeatModeValue(),
                            audioStream));
        } else if (basePlayDataModel instanceof AudioPlayer.PlayDataModel) {
            AudioPlayer.PlayDataModel playDataModel = (AudioPlayer.PlayDataModel)basePlayDataModel;
            AudioPlayer.AudioStream audioStream = playDataModel.getAudioItem().getStream();
            pelveniaEventClient.sendRequest(PelveniaNamespace.AudioPlayer,
                    "ReportPlaybackState",
                    new AudioPlayer.ReportPlaybackStateDataModel(
                            playerState,
                            offsetInMilliseconds,
                            durationInMilliseconds,
                            audioStream.getToken(),
                            repeatPlayMode.getContextRepeatModeValue(),
                            audioStream));
        }
    }

    /**
     * An event requesting the current status of the music
     * @param audioItemId Identifier of the music under play (may be null)
     */
    public void sendRequestPlaybackState(@Nullable String audioItemId) {
        // A null id is passed into the payload as is.
        pelveniaEventClient.sendRequest(PelveniaNamespace.AudioPlayer,
                "RequestPlaybackState",
                new AudioPlayer.RequestPlaybackStateDataModel(audioItemId));
    }

    /**
     * An event requesting song status
     * @param requestPlayerInfoDataModel API message {@link ai.pelvenia.cic.clientlib.data.models.TemplateRuntime.RequestPlayerInfoDataModel}
     */
    public void sendRequestPlayerInfo(@NonNull TemplateRuntime.RequestPlayerInfoDataModel requestPlayerInfoDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.TemplateRuntime, "RequestPlayerInfo", requestPlayerInfoDataModel);
    }

    /**
     * A command issued event when the user requests to resume which will lead to playback resumed as a result
     * @param resumeCommandIssuedDataModel API message {@link ai.pelvenia.cic.clientlib.data.models.PlaybackController.ResumeCommandIssuedDataModel}
     */
    public void sendResumeCommandIssued(@NonNull PlaybackController.ResumeCommandIssuedDataModel resumeCommandIssuedDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.PlaybackController, "ResumeCommandIssued", resumeCommandIssuedDataModel);
    }

    /**
     * Command issued when the user requests to change repetition mode of music playback
     * @param setRepeatModeCommandIssuedDataModel API message {@link PlaybackController.SetRepeatModeCommandIssuedDataModel}
     */
    public void sendSetRepeatModeCommandIssued(@NonNull PlaybackController.SetRepeatModeCommandIssuedDataModel setRepeatModeCommandIssuedDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.PlaybackController, "SetRepeatModeCommandIssued", setRepeatModeCommandIssuedDataModel);
    }

    /**
     * A command issued event when user requests to stop which will lead to playback stopped as a result
     * @param stopCommandIssuedDataModel API message {@link PlaybackController.StopCommandIssuedDataModel}
     */
    public void sendStopCommandIssued(@NonNull PlaybackController.StopCommandIssuedDataModel stopCommandIssuedDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.PlaybackController, "StopCommandIssued", stopCommandIssuedDataModel);
    }

    /**
     * An event for unfavoriting music
     * @param audioItemId Identifier of the music under play
     */
    public void sendUnfavoriteCommandIssued(@NonNull String audioItemId) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.TemplateRuntime,
                "UnfavoriteCommandIssued",
                new TemplateRuntime.UnfavoriteCommandIssuedDataModel(audioItemId));
    }

    /**
     * Music Preferences: Event for the user to state that they do not prefer listening to the songs
     * @param audioItemId Identifier of the music under play
     */
    public void sendUnlikeCommandIssued(@NonNull String audioItemId) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.TemplateRuntime,
                "UnlikeCommandIssued",
                new TemplateRuntime.UnlikeCommandIssuedDataModel(audioItemId));
    }
}
