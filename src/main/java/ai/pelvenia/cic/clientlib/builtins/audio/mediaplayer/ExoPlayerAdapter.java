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

import c.c.a.b.f0;
import c.c.a.b.g0;
import c.c.a.b.i0.h_2;
import c.c.a.b.i0.m;
import c.c.a.b.j0.d_2;
import c.c.a.b.j_2;
import c.c.a.b.n;
import c.c.a.b.n0.f_2;
import c.c.a.b.p0.b0;
import c.c.a.b.p0.c0;
import c.c.a.b.p0.k0;
import c.c.a.b.p0.o;
import c.c.a.b.p0.o0.l;
import c.c.a.b.p0.y;
import c.c.a.b.s0.k_2;
import c.c.a.b.s0.p;
import c.c.a.b.s0.r;
import c.c.a.b.s0.t;
import c.c.a.b.w;
import c.c.a.b.x;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class ExoPlayerAdapter implements PelveniaMediaPlayer {
    private static final String TAG = "Pelvenia.core.audiolayer." + ExoPlayerAdapter.class.getSimpleName();

    private final static int DEFAULT_AEC_DELAY_IN_MS = 500;

    @NonNull
    private final Context context;
    @NonNull
    private final String userAgent;
    @NonNull
    private final Handler mainThreadHandler;
    @NonNull
    private final AudioContentType audioContentType;
    @NonNull
    private final f0 simpleExoPlayer;
    @Nullable
    private EventListener eventListener;
    @NonNull
    private final c0 mediaSourceEventListener;
    @NonNull
    private PelveniaExecutor pelveniaExecutor;

    @NonNull
    private g0.b_2 period = new g0.b_2();
    private boolean callStartFlag = false;

    /**
     * A class which saves current playback information on play
     */
    @NonNull
    private PlaybackContext playbackContext = new PlaybackContext();
    /**
     * Holds the arguments of the last single-source play() so that recover() can replay them.
     * Completion, player errors and stop() clear it, and recovery is skipped when no uri is held.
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

        p bandwidthMeter = new p();
        c.c.a.b.r0.a_2.a_3 videoTrackSelectionFactory = new c.c.a.b.r0.a_2.a_3(bandwidthMeter);
        c.c.a.b.r0.c_2 trackSelector = new c.c.a.b.r0.c_2(videoTrackSelectionFactory);
        // The echo-cancelling renderers factory is used only when an AcousticEchoCanceller is
        // given; otherwise the player is built with the track selector alone.
        simpleExoPlayer = acousticEchoCanceller != null
                ? j_2.a(
                        context,
                        new AcousticEchoCancellerRenderersFactory(context, audioContentType, pelveniaExecutor, acousticEchoCanceller, audioTrackLayerManager),
                        trackSelector)
                : j_2.a(context, trackSelector);

        // apply the custom audio attributes of the content type, if any
        h_2 customAudioAttributes = audioContentType.getCustomAudioAttributes();
        if (customAudioAttributes != null) simpleExoPlayer.a(customAudioAttributes);

        // media source events
        mediaSourceEventListener = new c0() {
            @Override
            public void onLoadStarted(int windowIndex, @Nullable b0.a_2 mediaPeriodId, c0.b_2 loadEventInfo, c0.c_2 mediaLoadData) {
            }

            @Override
            public void onLoadCompleted(int windowIndex, @Nullable b0.a_2 mediaPeriodId, c0.b_2 loadEventInfo, c0.c_2 mediaLoadData) {
            }

            @Override
            public void onLoadCanceled(int windowIndex, @Nullable b0.a_2 mediaPeriodId, c0.b_2 loadEventInfo, c0.c_2 mediaLoadData) {
            }

            @Override
            public void onLoadError(int windowIndex, @Nullable b0.a_2 mediaPeriodId, c0.b_2 loadEventInfo, c0.c_2 mediaLoadData, IOException error, boolean wasCanceled) {
                // Only loads reported with wasCanceled set reach the listener and clear the
                // context.
                if (!wasCanceled) return;

                if (eventListener != null) {
                    eventListener.onError(error, null);
                }
                // reset current playback context.
                playbackContext.clear();
            }

            @Override
            public void onReadingStarted(int windowIndex, b0.a_2 mediaPeriodId) {
            }

            public void onUpstreamDiscarded(int windowIndex, b0.a_2 mediaPeriodId, c0.c_2 mediaLoadData) {
            }

            @Override
            public void onMediaPeriodCreated(int windowIndex, b0.a_2 mediaPeriodId) {
            }

            @Override
            public void onMediaPeriodReleased(int windowIndex, b0.a_2 mediaPeriodId) {
            }

            @Override
            public void onDownstreamFormatChanged(int windowIndex, @Nullable b0.a_2 mediaPeriodId, c0.c_2 mediaLoadData) {
            }
        };

        simpleExoPlayer.a(new x.b_2() {
            @Override
            public void onTimelineChanged(g0 timeline, Object manifest) {
            }

            @Override
            public void onTracksChanged(k0 trackGroups, c.c.a.b.r0.h_2 trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // With no listener the early return also leaves callStartFlag unset, so onStart
                // can still fire once a listener is attached.
                if (eventListener == null) return;

                switch (playbackState) {
                    case 3:
                        // callStartFlag makes onStart fire at most once per play() or
                        // playByConcatenating(), because both reset it before starting.
                        if (!callStartFlag) {
                            eventListener.onStart();
                            callStartFlag = true;
                        }
                        break;
                    case 4:
                        // delay the completion while the echo canceller's microphone input is running
                        if (acousticEchoCanceller != null && acousticEchoCanceller.isMicrophoneInputStarted()) {
                            // The completion is delivered 500 ms later on the main-thread
                            // scheduler. notifyCompletion reads eventListener again at that point,
                            // so it reaches whichever listener is set then.
                            e.c.b_2.c(DEFAULT_AEC_DELAY_IN_MS, TimeUnit.MILLISECONDS).b(pelveniaExecutor.getMainThreadScheduler()).c(
                                () -> this.notifyCompletion()
                            );
                        } else {
                            this.notifyCompletion();
                        }
                        break;
                }
            }

            // Runs only after the null check in onPlayerStateChanged. Clearing the context
            // afterwards means a later error cannot replay finished media.
            private void notifyCompletion() {
                eventListener.onCompletion();
                simpleExoPlayer.a(true);
                // reset current playback context.
                playbackContext.clear();
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(@NonNull c.c.a.b.h_2 error) {
                // A replay happens only while a context is held. After stop(), completion or an
                // earlier error, the uri is null and the error goes to the listener instead.
                if (isBehindLiveWindow(error) && playbackContext.hasUri()) {
                    // recover the playback
                    recover(playbackContext);
                    return;
                }
                if (eventListener != null) {
                    AudioPlayer.PlayFailedDataModel.ErrorCode errorCode = AudioPlayer.PlayFailedDataModel.ErrorCode.NOT_FOUND;
                    // Any code other than 0, 1 or 2 keeps the NOT_FOUND default.
                    switch (error.c_4) {
                        case 1:
                            errorCode = AudioPlayer.PlayFailedDataModel.ErrorCode.UNKNOWN;
                            break;
                        case 2:
                            errorCode = AudioPlayer.PlayFailedDataModel.ErrorCode.UNKNOWN;
                            break;
                        case 0:
                            errorCode = AudioPlayer.PlayFailedDataModel.ErrorCode.CONTENT_ERROR;
                            break;
                    }
                    eventListener.onError(error, errorCode);
                }
                // reset current playback context.
                playbackContext.clear();
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(w playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {
            }
        });

        simpleExoPlayer.a(new f_2.a_2() {
            @Override
            public void onMetadata(c.c.a.b.n0.a_2 metadata) {
            }
        });

        simpleExoPlayer.a(new m() {
            @Override
            public void onAudioEnabled(d_2 counters) {
            }

            @Override
            public void onAudioSessionId(int audioSessionId) {
            }

            @Override
            public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            }

            @Override
            public void onAudioInputFormatChanged(n format) {
            }

            @Override
            public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            }

            @Override
            public void onAudioDisabled(d_2 counters) {
            }
        });
    }

    @NonNull
    private b0 getMediaSource(@NonNull Uri uri,
                              @Nullable String contentType,
                              k_2.a_2 dataSourceFactory) {
        // HLS playlists
        if (TextUtils.equals(contentType, "application/x-mpegurl")
                || TextUtils.equals(contentType, "audio/mpegurl")
                || TextUtils.equals(contentType, "audio/x-mpegurl")
                || TextUtils.equals(contentType, "application/vnd.apple.mpegurl")) {
            return new l.b_2(dataSourceFactory)
                    .a(uri, mainThreadHandler, mediaSourceEventListener);
        }

        return new y.b_2(dataSourceFactory)
                .a(uri, mainThreadHandler, mediaSourceEventListener);
    }

    private static boolean isBehindLiveWindow(@NonNull c.c.a.b.h_2 e) {
        // Only errors whose c_4 is 0 qualify. The whole cause chain is then walked, so a match
        // nested at any depth counts.
        if (e.c_4 != 0) {
            return false;
        }
        Throwable cause = e.a();
        while (cause != null) {
            if (cause instanceof o) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @NonNull
    private k_2.a_2 makeDataSourceFactory(@Nullable Map<String, String> httpHeaders) {
        // Each call builds its own bandwidth meter and HTTP factory, so headers passed to one play
        // call do not carry over to the next.
        p bandwidthMeter = new p();

        c.c.a.b.s0.x.a_2 httpDataSourceFactory = new t(userAgent, bandwidthMeter,
                8000, 8000, true);

        // A null map adds no request properties, and any non-null map is applied as given.
        if (httpHeaders != null) {
            httpDataSourceFactory.b().a(httpHeaders);
        }

        return new r(context, bandwidthMeter, httpDataSourceFactory);
    }

    /**
     * Calls the public play() again, which builds a fresh source and stores the same arguments in
     * the context again.
     */
    private void recover(@NonNull PlaybackContext playbackContext) {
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
        long currentPosition = simpleExoPlayer.g();
        g0 timeline = simpleExoPlayer.f();
        // The period value is subtracted only when the timeline check passes. Otherwise the raw
        // position is returned unchanged.
        if (!timeline.c()) {
            long periodDurationMs = timeline.a(simpleExoPlayer.l(), period).d();
            currentPosition -= periodDurationMs;
        }
        return currentPosition;
    }

    @MainThread
    @Nullable
    @Override
    public Integer getDuration() {
        long durationMs = simpleExoPlayer.m();
        // This sentinel is Long.MIN_VALUE + 1 and is reported as -1. No path in this method
        // returns null.
        if (durationMs == -9223372036854775807L) {
            return -1;
        }
        return (int) durationMs;
    }

    @MainThread
    @Override
    public float getVolume() {
        return simpleExoPlayer.p();
    }

    @MainThread
    @Override
    public boolean isPlaying() {
        int playbackState = simpleExoPlayer.o();
        // States 4 and 1 always report false, whatever n() returns.
        boolean isPlaying = !(playbackState == 4 || playbackState == 1) && simpleExoPlayer.n();
        return isPlaying;
    }

    @MainThread
    @Override
    public void pause() {
        simpleExoPlayer.b(false);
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
        b0 mediaSource = getMediaSource(uri, type, makeDataSourceFactory(httpHeaders));

        // The flag is reset before the new source is set, so the start event for this media is not
        // suppressed by the previous one.
        resetStartFlag();
        simpleExoPlayer.b(true);
        // Only a strictly positive offset takes the seek branch. Zero and negative values start
        // from the source's default position.
        if (beginAtInMilliseconds > 0) {
            simpleExoPlayer.a(beginAtInMilliseconds);
            simpleExoPlayer.a(mediaSource, false, true);
        } else {
            simpleExoPlayer.a(mediaSource);
        }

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
        k_2.a_2 mediaDataSourceFactory = makeDataSourceFactory(httpHeaders);
        // One data source factory, and so one header map, is shared by every item in the list.
        b0[] mediaSources = new b0[data.size()];
        for (int i = 0; i < data.size(); i++) {
            mediaSources[i] = getMediaSource(data.get(i).first, data.get(i).second, mediaDataSourceFactory);
        }

        resetStartFlag();
        simpleExoPlayer.b(true);
        // An empty list reaches the else branch, which builds the concatenating source from an
        // empty array.
        if (mediaSources.length == 1) {
            simpleExoPlayer.a(mediaSources[0]);
        } else {
            c.c.a.b.p0.t concatenatingMediaSource = new c.c.a.b.p0.t(mediaSources);
            simpleExoPlayer.a(concatenatingMediaSource);
        }
    }

    @MainThread
    @Override
    public void release() {
        simpleExoPlayer.q();
    }

    @MainThread
    @Override
    public void resume() {
        simpleExoPlayer.b(true);
    }

    @MainThread
    @Override
    public void seek(long msec) {
        simpleExoPlayer.a(msec);
    }

    @Override
    public synchronized void setEventListener(@NonNull PelveniaMediaPlayer.EventListener listener) {
        eventListener = listener;
    }

    @MainThread
    @Override
    public void setLooping(boolean isLooping) {
        // true maps to mode 2 and false to mode 0.
        simpleExoPlayer.a(isLooping ? 2 : 0);
    }

    @MainThread
    @Override
    public void setVolume(float volume) {
        simpleExoPlayer.a(volume);
    }

    @MainThread
    @Override
    public void stop() {
        simpleExoPlayer.i();
        // Clearing the context here keeps a later player error from restarting the stopped media
        // through recover().
        playbackContext.clear();
    }

}
