/*
 * Holds the audio player's play queue together with a cursor into it and the timing and flags used
 * for progress reports. streamingIndex is a plain int that setters can move out of range; the
 * readers that pick a track (getCurrentPlayDataModel, getMusic, equalsCurrentMusic, isLast) clamp
 * it into the list instead. shouldRequestNextPlayList checks the current stream's next cursor
 * against the cursor set to decide whether another page of tracks is needed. The report settings
 * and timestamps are plain getters and setters; callers drive the timing.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.audio;

import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.BaseAudioStream;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.BasePlayDataModel;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.HandoverContext;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Play queue and progress-reporting state for the audio player. musicList and p3TapCursors are
 * kept in step: each append adds the current stream's cursor, and each successful delete removes
 * it once no remaining track holds it.
 */
public class AudioPlayContext {
    private static final String TAG = "Pelvenia.builtin.audioplayer." + AudioPlayContext.class.getSimpleName();
    /**
     * Used only when prefetching. For example, with 25 tracks, index 16 leaves 9 remaining (fewer
     * than 10, so a request is made), while index 15 leaves exactly 10 and no request is made.
     */
    private static final int THRESHOLD_MIN_TRACK_SIZE_FOR_MUSIC_LOAD_MORE_REQUEST = 10;

    @NonNull
    @VisibleForTesting
    final List<BasePlayDataModel> musicList = new ArrayList<>();
    @NonNull
    @VisibleForTesting
    final Set<String> p3TapCursors = new ArraySet<>();
    @Nullable
    private HandoverContext handoverContext;
    @VisibleForTesting
    int streamingIndex;
    private long currentPlaybackPosition;
    private boolean isProgressDelayReported;
    /**
     * Both timestamps start at the wall-clock time of construction until a setter replaces them.
     */
    private long playStartTimeMillis = System.currentTimeMillis();
    private long playPausedDurationMillis;
    private long playPausedTimeMillis = System.currentTimeMillis();
    private long countProgressIntervalReported;
    private long pausedPosition;
    private boolean isProgressPositionReported;
    @Nullable
    private Long reportDelayInMilliseconds;
    @Nullable
    private Long reportIntervalInMilliseconds;
    @Nullable
    private Long reportPositionInMilliseconds;

    @MainThread
    public void appendMusic(@NonNull BasePlayDataModel playDataModel) {
        musicList.add(playDataModel);
        // The cursor comes from currentStream(), while the token and id lookups below read
        // getStream().
        p3TapCursors.add(playDataModel.getAudioItem().currentStream().getP3TapCursor());
    }

    public void decrementMusicIndex() {
        // Clamped at 0, so decrementing from index 0 stays at 0.
        this.streamingIndex = Math.max(0, getCurrentStreamingIndex() - 1);
    }

    @MainThread
    public boolean deleteMusic(@NonNull BasePlayDataModel playDataModel) {
        // remove() uses equals and drops only the first match, and streamingIndex is not adjusted,
        // so deleting a track before the current one shifts which track the index points to.
        boolean isDeleted = musicList.remove(playDataModel);
        if (isDeleted) {
            String cursor = playDataModel.getAudioItem().currentStream().getP3TapCursor();
            boolean isCursorInUse = false;
            // Keeps the cursor while another track still uses it: if two tracks share cursor c and
            // one is deleted, c stays in the set.
            for (BasePlayDataModel model : musicList) {
                if (TextUtils.equals(model.getAudioItem().currentStream().getP3TapCursor(), cursor)) {
                    isCursorInUse = true;
                    break;
                }
            }
            if (!isCursorInUse) {
                p3TapCursors.remove(cursor);
            }
            return true;
        }
        return false;
    }

    public boolean equalsCurrentMusic(@NonNull BasePlayDataModel dataModel) {
        // Compares against the clamped track, so an index past the end is compared with the last
        // track.
        return dataModel.equals(getMusic(getCurrentStreamingIndex()));
    }

    @Nullable
    public BasePlayDataModel findPlayDataModelByToken(@NonNull String streamToken) {
        // Returns the first track whose stream token matches, or null when none does or the queue
        // is empty.
        BasePlayDataModel matchingDataModel = null;
        for (BasePlayDataModel model : musicList) {
            if (TextUtils.equals(model.getAudioItem().getStream().getToken(), streamToken)) {
                matchingDataModel = model;
                break;
            }
        }
        return matchingDataModel;
    }

    @Nullable
    public BasePlayDataModel findStreamingDataInQueue(@NonNull String audioItemId) {
        // Returns the first track with that audio item id, or null if none matches.
        BasePlayDataModel matchingDataModel = null;
        for (BasePlayDataModel model : musicList) {
            if (TextUtils.equals(model.getAudioItem().getAudioItemId(), audioItemId)) {
                matchingDataModel = model;
                break;
            }
        }
        return matchingDataModel;
    }

    @MainThread
    public List<BasePlayDataModel> getCopiedMusicList() {
        // A snapshot copy, so later appends or deletes do not show up in the returned list.
        return new ArrayList<>(musicList);
    }

    public long getCountProgressIntervalReported() {
        return countProgressIntervalReported;
    }

    @Nullable
    public BasePlayDataModel getCurrentPlayDataModel() {
        if (musicList.size() == 0) return null;
        // The index is clamped: with 3 tracks, index 5 reads track 2 and index -1 reads track 0.
        return musicList.get(Math.max(0, Math.min(streamingIndex, musicList.size() - 1)));
    }

    public long getCurrentPlaybackPosition() {
        return currentPlaybackPosition;
    }

    public int getCurrentStreamingIndex() {
        return streamingIndex;
    }

    @Nullable
    public HandoverContext getHandoverContext() {
        return handoverContext;
    }

    @Nullable
    public BasePlayDataModel getMusic(int position) {
        int maxIndex = sizeOfMusicList();
        if (maxIndex == 0) return null;
        // The same clamping as getCurrentPlayDataModel, applied to any position; returns null only
        // when the queue is empty.
        return musicList.get(Math.max(0, Math.min(position, maxIndex - 1)));
    }

    public Set<String> getP3TapCursors() {
        // Returns the live set rather than a copy, so changes a caller makes affect
        // shouldRequestNextPlayList.
        return p3TapCursors;
    }

    public long getPausedPosition() {
        return pausedPosition;
    }

    public long getPlayPausedDurationMillis() {
        return playPausedDurationMillis;
    }

    public long getPlayPausedTimeMillis() {
        return playPausedTimeMillis;
    }

    public long getPlayStartTimeMillis() {
        return playStartTimeMillis;
    }

    @Nullable
    public Long getReportDelayInMilliseconds() {
        return reportDelayInMilliseconds;
    }

    @Nullable
    public Long getReportIntervalInMilliseconds() {
        return reportIntervalInMilliseconds;
    }

    @Nullable
    public Long getReportPositionInMilliseconds() {
        return reportPositionInMilliseconds;
    }

    public void incrementMusicIndex() {
        // Stops at the last index: with 3 tracks, index 2 stays 2; on an empty queue the index
        // becomes 0.
        this.streamingIndex = Math.min(getCurrentStreamingIndex() + 1, Math.max(0, sizeOfMusicList() - 1));
    }

    public boolean isLast(@NonNull BasePlayDataModel dataModel) {
        // getMusic clamps -1 on an empty queue and returns null there, so the result then rests on
        // dataModel.equals(null).
        return dataModel.equals(getMusic(sizeOfMusicList() - 1));
    }

    public boolean isProgressDelayReported() {
        return isProgressDelayReported;
    }

    public boolean isProgressPositionReported() {
        return isProgressPositionReported;
    }

    public void setCountProgressIntervalReported(long countProgressIntervalReported) {
        this.countProgressIntervalReported = countProgressIntervalReported;
    }

    public int setCurrentPlayModel(@NonNull BasePlayDataModel playDataModel) {
        for (int i = 0; i < musicList.size(); i++) {
            final BasePlayDataModel foundPlayDataModel = musicList.get(i);
            // Matches by reference, not equals; if no track is that exact object, the old
            // streamingIndex is returned unchanged.
            if (playDataModel == foundPlayDataModel) {
                streamingIndex = i;
                break;
            }
        }
        return streamingIndex;
    }

    public void setCurrentPlaybackPosition(long offsetInMilliseconds) {
        this.currentPlaybackPosition = offsetInMilliseconds;
    }

    public void setCurrentStreamingIndex(int streamingIndex) {
        this.streamingIndex = streamingIndex;
    }

    public void setHandoverContext(@Nullable HandoverContext handoverContext) {
        this.handoverContext = handoverContext;
    }

    public void setPausedPosition(long pausedPosition) {
        this.pausedPosition = pausedPosition;
    }

    public void setPlayPausedDurationMillis(long playPausedDurationMillis) {
        this.playPausedDurationMillis = playPausedDurationMillis;
    }

    public void setPlayPausedTimeMillis(long playPausedTimeMillis) {
        this.playPausedTimeMillis = playPausedTimeMillis;
    }

    public void setPlayStartTimeMillis(long playStartTimeMillis) {
        this.playStartTimeMillis = playStartTimeMillis;
    }

    public void setProgressDelayReported(boolean progressDelayReported) {
        isProgressDelayReported = progressDelayReported;
    }

    public void setProgressPositionReported(boolean progressPositionReported) {
        isProgressPositionReported = progressPositionReported;
    }

    public void setReportDelayInMilliseconds(@Nullable Long reportDelayInMilliseconds) {
        this.reportDelayInMilliseconds = reportDelayInMilliseconds;
    }

    public void setReportIntervalInMilliseconds(@Nullable Long reportIntervalInMilliseconds) {
        this.reportIntervalInMilliseconds = reportIntervalInMilliseconds;
    }

    public void setReportPositionInMilliseconds(@Nullable Long reportPositionInMilliseconds) {
        this.reportPositionInMilliseconds = reportPositionInMilliseconds;
    }

    public boolean shouldRequestNextPlayList(boolean needPrefetch) {
        final BasePlayDataModel dataModel = getCurrentPlayDataModel();
        if (dataModel == null) return false;
        final BaseAudioStream stream = dataModel.getAudioItem().getStream();
        // A request is needed when the next page's cursor is not already in the set, that is, when
        // that page has not been appended.
        boolean shouldRequest = !p3TapCursors.contains(stream.getP3TapNextCursor());
        boolean isAlmostEnd = false;
        if (shouldRequest && needPrefetch) {
            // Uses the raw streamingIndex, not the clamped one, when counting the tracks that
            // remain.
            isAlmostEnd = (musicList.size() - streamingIndex) < THRESHOLD_MIN_TRACK_SIZE_FOR_MUSIC_LOAD_MORE_REQUEST;
            shouldRequest = isAlmostEnd;
        }
        return shouldRequest;
    }

    public boolean shouldUpdatePosition() {
        return (reportDelayInMilliseconds != null
                || reportIntervalInMilliseconds != null
                || reportPositionInMilliseconds != null);
    }

    public int sizeOfMusicList() {
        return musicList.size();
    }
}
