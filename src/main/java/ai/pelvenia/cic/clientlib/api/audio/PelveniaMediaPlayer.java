/*
 * Declares the playback contract the SDK drives. A player can start a URI with an optional content
 * type, start position and request headers, or play a list of URI and content-type pairs as
 * segments. It is then controlled with pause, resume, seek, volume, looping, stop and release.
 * Results come back through the EventListener given to setEventListener, and a Factory builds a
 * player for a given AudioContentType.
 */
package ai.pelvenia.cic.clientlib.api.audio;

import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;
import java.util.Map;

public interface PelveniaMediaPlayer {

	void play(@NonNull Uri uri, @Nullable String contentType);

	void play(@NonNull Uri uri, @Nullable String contentType, long position);

	void play(@NonNull Uri uri, @Nullable String contentType, long position,
			@Nullable Map<String, String> headers);

	/**
	 * for playing segments
	 */
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	void playByConcatenating(@NonNull List<Pair<Uri, String>> uriAndContentTypeList);

	/**
	 * for playing segments
	 */
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	void playByConcatenating(@NonNull List<Pair<Uri, String>> uriAndContentTypeList,
			@Nullable Map<String, String> headers);

	void pause();

	void resume();

	void stop();

	void release();

	boolean isPlaying();

	void setLooping(final boolean looping);

	void setEventListener(@NonNull EventListener audioPlayerEventListener);

	void seek(long offset);

	void setVolume(float volume);

	@Nullable
	Integer getDuration();


	long getCurrentPlaybackPosition();

	float getVolume();

	interface EventListener {
		void onStart();

		/**
		 * errorCode may be null, so a listener must handle failures that carry only the exception.
		 */
		void onError(@NonNull Exception e,
				@Nullable AudioPlayer.PlayFailedDataModel.ErrorCode errorCode);

		void onCompletion();
	}

	interface Factory {
		@NonNull
		PelveniaMediaPlayer create(@NonNull final AudioContentType audioContentType);
	}
}
