/*
 * Wraps an ExoPlayer instance behind the PelveniaMediaPlayer interface. It turns a URI, an
 * optional content type and optional HTTP headers into an HLS or progressive media source, and
 * reports start, completion and errors to one registered listener. Each play call resets the start
 * flag, sets the source and prepares the player. The player's state callback sends onStart once,
 * on the first ready state, and sends onCompletion on the ended state, 500 ms later when the echo
 * canceller's microphone input is running. The last single-URI request is kept so a
 * behind-live-window source error can replay it; completion, errors, stop and concatenated
 * playback discard it.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.builtins.audio.echocanceller.AcousticEchoCanceller;
import ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer.exoplayer.echocanceller.AcousticEchoCancellerRenderersFactory;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import io.reactivex.Completable;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class ExoPlayerAdapter implements PelveniaMediaPlayer {
    private static final String TAG = "Pelvenia.core.audiolayer." + ExoPlayerAdapter.class.getSimpleName();

    /**
     * Delay in milliseconds before completion is reported, used only while the echo canceller's
     * microphone input is started.
     */
    private final static int DEFAULT_AEC_DELAY_IN_MS = 500;

    @NonNull
    private final Context context;
    @NonNull
    private final String userAgent;
    @NonNull
    private final Handler mainThreadHandler;
    @NonNull
    private final AudioContentType audioContentType;
    /**
     * Built once in the constructor and never replaced, so after release() this adapter has no
     * player to fall back on.
     */
    @NonNull
    private final SimpleExoPlayer simpleExoPlayer;
    /**
     * Null until setEventListener is called; the player callbacks return early or skip reporting
     * while it is null.
     */
    @Nullable
    private EventListener eventListener;
    @NonNull
    private final MediaSourceEventListener mediaSourceEventListener;
    @NonNull
    private PelveniaExecutor pelveniaExecutor;

    /**
     * Reused Period holder filled by getCurrentPlaybackPosition, so each position query avoids
     * allocating a new one.
     */
    @NonNull
    private Timeline.Period period = new Timeline.Period();
    /**
     * Set once onStart has been sent for the current request. play and playByConcatenating reset
     * it, so each new request reports start exactly once, and later READY states after buffering
     * or seeks do not repeat it.
     */
    private boolean callStartFlag = false;

    /**
     * A class which saves current playback information on play
     */
    @NonNull
    private PlaybackContext playbackContext = new PlaybackContext();
    /**
     * Holds the arguments of the last single-URI play call so recover can replay it with the same
     * URI, type, start offset and headers; hasUri is the test for whether such a request exists.
     */
    private class PlaybackContext {
        @Nullable Uri uri;
        @Nullable String contentType;
        long beginAtInMilliseconds;
        @Nullable Map<String, String> httpHeaders;

        void clear() {
            uri = null;
            contentType = null;
            beginAtInMilliseconds = 0;
            httpHeaders = null;
        }

        boolean hasUri() {
            return uri != null;
        }

        void set(@NonNull Uri uri, @Nullable String contentType, long beginAtInMilliseconds, Map<String, String> httpHeaders) {
            this.uri = uri;
            this.contentType = contentType;
            this.beginAtInMilliseconds = beginAtInMilliseconds;
            this.httpHeaders = httpHeaders;
        }
    }

    /**
     * The listeners registered below capture the acousticEchoCanceller argument, which decides per
     * ended state whether completion is delayed.
     */
    ExoPlayerAdapter(@NonNull Context context,
                     @NonNull String userAgent,
                     @NonNull AudioContentType audioContentType,
                     @NonNull PelveniaExecutor pelveniaExecutor,
                     @Nullable AcousticEchoCanceller acousticEchoCanceller,
                     @Nullable AudioTrackLayerManager audioTrackLayerManager) {
        this.context = context;
        this.userAgent = userAgent;
        this.mainThreadHandler = new Handler(context.getMainLooper());
        this.audioContentType = audioContentType;
        this.pelveniaExecutor = pelveniaExecutor;

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, videoTrackSelectionFactory);
        // With a canceller, the audio renderers come from AcousticEchoCancellerRenderersFactory,
        // which also receives the layer manager. Without one, the default builder is used and the
        // layer manager goes unused; both paths share the same track selector.
        simpleExoPlayer = acousticEchoCanceller != null
                ? new SimpleExoPlayer.Builder(
                        context,
                        new AcousticEchoCancellerRenderersFactory(context, audioContentType, pelveniaExecutor, acousticEchoCanceller, audioTrackLayerManager))
                        .setTrackSelector(trackSelector).build()
                : new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();

        // apply the custom audio attributes of the content type, if any
        AudioAttributes customAudioAttributes = audioContentType.getCustomAudioAttributes();
        // The false argument tells ExoPlayer not to handle audio focus itself for these
        // attributes.
        if (customAudioAttributes != null) simpleExoPlayer.setAudioAttributes(customAudioAttributes, false);

        // media source events
        mediaSourceEventListener = new MediaSourceEventListener() {
            @Override
            public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                // Only cancelled loads are reported from here; other load failures stay with the
                // player, and a fatal one arrives through onPlayerError.
                if (!wasCanceled) return;

                if (eventListener != null) {
                    // Passes a null error code, whereas onPlayerError always supplies one.
                    eventListener.onError(error, null);
                }
                // reset current playback context.
                playbackContext.clear();
            }
        };

        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (eventListener == null) return;

                // IDLE and BUFFERING are ignored. playWhenReady is not consulted, so reaching
                // READY while paused still counts as started.
                switch (playbackState) {
                    case Player.STATE_READY:
                        if (!callStartFlag) {
                            eventListener.onStart();
                            callStartFlag = true;
                        }
                        break;
                    case Player.STATE_ENDED:
                        // delay the completion while the echo canceller's microphone input is running
                        if (acousticEchoCanceller != null && acousticEchoCanceller.isMicrophoneInputStarted()) {
                            // Completable.timer runs on RxJava's computation scheduler by default;
                            // observeOn moves the completion back onto the executor's main-thread
                            // scheduler.
                            Completable.timer(DEFAULT_AEC_DELAY_IN_MS, TimeUnit.MILLISECONDS).observeOn(pelveniaExecutor.getMainThreadScheduler()).subscribe(
                                () -> this.notifyCompletion()
                            );
                        } else {
                            this.notifyCompletion();
                        }
                        break;
                }
            }

            // stop(true) also resets the player's position and media, leaving it idle until the
            // next play call.
            private void notifyCompletion() {
                eventListener.onCompletion();
                simpleExoPlayer.stop(true);
                // reset current playback context.
                playbackContext.clear();
            }

            @Override
            public void onPlayerError(@NonNull ExoPlaybackException error) {
                // Recovery replays the saved request from its original start offset, not from the
                // position reached, and the replay resets the start flag, so onStart fires again.
                // A concatenated playback has no saved URI and falls through to error reporting.
                if (isBehindLiveWindow(error) && playbackContext.hasUri()) {
                    // recover the playback
                    recover(playbackContext);
                    return;
                }
                if (eventListener != null) {
                    AudioPlayer.PlayFailedDataModel.ErrorCode errorCode = AudioPlayer.PlayFailedDataModel.ErrorCode.NOT_FOUND;
                    // Any type other than TYPE_SOURCE, TYPE_RENDERER or TYPE_UNEXPECTED keeps the NOT_FOUND default.
                    switch (error.type) {
                        case ExoPlaybackException.TYPE_RENDERER:
                            errorCode = AudioPlayer.PlayFailedDataModel.ErrorCode.UNKNOWN;
                            break;
                        case ExoPlaybackException.TYPE_UNEXPECTED:
                            errorCode = AudioPlayer.PlayFailedDataModel.ErrorCode.UNKNOWN;
                            break;
                        case ExoPlaybackException.TYPE_SOURCE:
                            errorCode = AudioPlayer.PlayFailedDataModel.ErrorCode.CONTENT_ERROR;
                            break;
                    }
                    eventListener.onError(error, errorCode);
                }
                // reset current playback context.
                playbackContext.clear();
            }

        });
    }

    /**
     * Picks HLS only when contentType exactly matches one of four playlist MIME types.
     * TextUtils.equals is case-sensitive and treats null as no match, so "audio/mpegurl" gives HLS
     * while "audio/mpeg", "Audio/MPEGURL" or null give a progressive source.
     */
    @NonNull
    private MediaSource getMediaSource(@NonNull Uri uri,
                              @Nullable String contentType,
                              DataSource.Factory dataSourceFactory) {
        MediaSource mediaSource;
        // HLS playlists
        if (TextUtils.equals(contentType, "application/x-mpegurl")
                || TextUtils.equals(contentType, "audio/mpegurl")
                || TextUtils.equals(contentType, "audio/x-mpegurl")
                || TextUtils.equals(contentType, "application/vnd.apple.mpegurl")) {
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
        }
        // Every source gets the shared load-error listener, with callbacks posted to the main
        // looper.
        mediaSource.addEventListener(mainThreadHandler, mediaSourceEventListener);
        return mediaSource;
    }

    private static boolean isBehindLiveWindow(@NonNull ExoPlaybackException e) {
        // Only source errors qualify. The whole cause chain is then walked, so a match
        // nested at any depth counts.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        // getSourceException may only be called for TYPE_SOURCE errors, which the check above
        // guarantees.
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @NonNull
    private DataSource.Factory makeDataSourceFactory(@Nullable Map<String, String> httpHeaders) {
        // A fresh bandwidth meter and factory are built for every play call, so headers from one
        // request never carry over to the next.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();

        // Connect and read timeouts of 8000 ms each; true allows redirects that switch protocol,
        // such as http to https.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter,
                8000, 8000, true);

        if (httpHeaders != null) {
            // The headers are added to the default request properties, so they go with every HTTP
            // request this factory opens, including HLS segment and playlist fetches.
            httpDataSourceFactory.getDefaultRequestProperties().set(httpHeaders);
        }

        // DefaultDataSourceFactory sends http(s) URIs to the HTTP factory above and serves local
        // schemes such as file or content itself.
        return new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);
    }

    private void recover(@NonNull PlaybackContext playbackContext) {
        // Goes through the public play path, which stores the same values in the context again, so
        // a second behind-live-window error can recover as well.
        play(playbackContext.uri,
                playbackContext.contentType,
                playbackContext.beginAtInMilliseconds,
                playbackContext.httpHeaders);
    }

    private void resetStartFlag() {
        this.callStartFlag = false;
    }

    @MainThread
    @Override
    public long getCurrentPlaybackPosition() {
        // getCurrentPosition is relative to the window. Subtracting the current period's offset
        // gives the position within the period: a period starting 2000 ms into the window with the
        // player at 5000 ms yields 3000. An empty timeline, before any source is set, skips the
        // subtraction.
        long currentPosition = simpleExoPlayer.getCurrentPosition();
        Timeline timeline = simpleExoPlayer.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            long periodDurationMs = timeline.getPeriod(simpleExoPlayer.getCurrentPeriodIndex(), period).getPositionInWindowMs();
            currentPosition -= periodDurationMs;
        }
        return currentPosition;
    }

    @MainThread
    @Nullable
    @Override
    public Integer getDuration() {
        long durationMs = simpleExoPlayer.getDuration();
        // TIME_UNSET, for unknown durations such as nothing prepared, maps to -1. Known values are
        // cast to int, so durations above Integer.MAX_VALUE ms would wrap.
        if (durationMs == C.TIME_UNSET) {
            return -1;
        }
        return (int) durationMs;
    }

    @MainThread
    @Override
    public float getVolume() {
        return simpleExoPlayer.getVolume();
    }

    @MainThread
    @Override
    public boolean isPlaying() {
        int playbackState = simpleExoPlayer.getPlaybackState();
        // STATE_ENDED and STATE_IDLE always report false, whatever getPlayWhenReady() returns.
        return !(playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) && simpleExoPlayer.getPlayWhenReady();
    }

    @MainThread
    @Override
    public void pause() {
        // Keeps the source, position and playback context; resume clears the pause by setting
        // play-when-ready again.
        simpleExoPlayer.setPlayWhenReady(false);
    }

    @MainThread
    @Override
    public void play(@NonNull Uri uri, @Nullable String type) {
        play(uri, type, 0);
    }

    @MainThread
    @Override
    public void play(@NonNull Uri uri, @Nullable String type, long beginAtInMilliseconds) {
        play(uri, type, beginAtInMilliseconds, null);
    }

    @MainThread
    @Override
    public void play(@NonNull Uri uri, @Nullable String type, long beginAtInMilliseconds, @Nullable Map<String, String> httpHeaders) {
        // The start flag is reset and play-when-ready is set before prepare, so the new source's
        // first READY triggers onStart and playback begins as soon as enough is buffered.
        MediaSource mediaSource = getMediaSource(uri, type, makeDataSourceFactory(httpHeaders));

        resetStartFlag();
        simpleExoPlayer.setPlayWhenReady(true);
        // Zero or negative offsets start at the default position; a positive one is the start
        // position in milliseconds.
        if (beginAtInMilliseconds > 0) {
            simpleExoPlayer.setMediaSource(mediaSource, beginAtInMilliseconds);
        } else {
            simpleExoPlayer.setMediaSource(mediaSource);
        }
        simpleExoPlayer.prepare();

        // remember this playback context. this is used when recovering player.
        playbackContext.set(uri, type, beginAtInMilliseconds, httpHeaders);
    }

    @MainThread
    @Override
    public void playByConcatenating(@NonNull List<Pair<Uri, String>> data) {
        playByConcatenating(data, null);
    }

    @MainThread
    @Override
    public void playByConcatenating(@NonNull List<Pair<Uri, String>> data, @Nullable Map<String, String> httpHeaders) {
        // One data source factory serves all items, so the headers apply to every URI in the list.
        // Each pair holds a URI and its content type.
        DataSource.Factory mediaDataSourceFactory = makeDataSourceFactory(httpHeaders);
        MediaSource[] mediaSources = new MediaSource[data.size()];
        for (int i = 0; i < data.size(); i++) {
            mediaSources[i] = getMediaSource(data.get(i).first, data.get(i).second, mediaDataSourceFactory);
        }

        resetStartFlag();
        simpleExoPlayer.setPlayWhenReady(true);
        // A single item is set directly. An empty list goes to the else branch and produces a
        // concatenation with no sources.
        if (mediaSources.length == 1) {
            simpleExoPlayer.setMediaSource(mediaSources[0]);
        } else {
            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource(mediaSources);
            simpleExoPlayer.setMediaSource(concatenatingMediaSource);
        }
        simpleExoPlayer.prepare();
        // a concatenated playback is not recoverable through the single-source context.
        playbackContext.clear();
    }

    @MainThread
    @Override
    public void release() {
        // Frees the player's resources; the playback context is left as it was.
        simpleExoPlayer.release();
    }

    @MainThread
    @Override
    public void resume() {
        simpleExoPlayer.setPlayWhenReady(true);
    }

    @MainThread
    @Override
    public void seek(long msec) {
        // Seeks to msec within the current window.
        simpleExoPlayer.seekTo(msec);
    }

    @Override
    public synchronized void setEventListener(@NonNull PelveniaMediaPlayer.EventListener listener) {
        eventListener = listener;
    }

    @MainThread
    @Override
    public void setLooping(boolean isLooping) {
        // true maps to mode 2 (all) and false to mode 0 (off).
        simpleExoPlayer.setRepeatMode(isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    @MainThread
    @Override
    public void setVolume(float volume) {
        simpleExoPlayer.setVolume(volume);
    }

    @MainThread
    @Override
    public void stop() {
        // Plain stop keeps the media items. Clearing the context means a later behind-live-window
        // error is reported instead of recovered.
        simpleExoPlayer.stop();
        playbackContext.clear();
    }

}
